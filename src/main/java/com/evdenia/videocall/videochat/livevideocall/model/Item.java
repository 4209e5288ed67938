/*
 * Model of one streamer entry with a no-argument constructor and getters for every field. Only
 * like and liked have setters, so among the shown code they are the only values that can change
 * after an Item is filled: the like count and whether this user liked it.
 */
package com.evdenia.videocall.videochat.livevideocall.model;

import java.util.Map;

/**
 * A LiveGirls entry: the streamer, her video, likes and pictures by number.
 */
public class Item {
    private String name;
    private String image;
    private String video;
    private String country;
    private int age;
    private int like;
    private boolean liked;
    /**
     * pictures is returned as held, not copied, so a caller that changes the map changes this
     * item; it is null if never set.
     */
    private Map<String, String> pictures;

    public Item() {
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getCountry() {
        return country;
    }

    public int getAge() {
        return age;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public Map<String, String> getPictures() {
        return pictures;
    }
}
