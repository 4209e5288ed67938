package com.evdenia.videocall.videochat.livevideocall.model;

/**
 * One chat comment on the live stream: the writer's name and the text.
 */
public class Data {
    /**
     * title is the writer's name and description is the comment text.
     */
    public String title;
    public String description;

    public Data(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
