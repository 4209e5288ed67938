/*
 * Streamer card model whose string fields have getters but no setters, so the shown code only
 * reads them. like is text here, unlike Item's int count, so it must be parsed before any
 * arithmetic.
 */
package com.evdenia.videocall.videochat.livevideocall.model;

/**
 * A streamer card; like is the count as text.
 */
public class SliderModel {
    private String name;
    private String image;
    private String video;
    private String country;
    private String like;

    public SliderModel() {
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

    public String getLike() {
        return like;
    }
}
