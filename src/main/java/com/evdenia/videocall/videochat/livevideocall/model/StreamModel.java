package com.evdenia.videocall.videochat.livevideocall.model;

/**
 * A reported video or user id, pushed to ReportUser.
 */
public class StreamModel {
    /**
     * Holds either a video or a user id, despite its name.
     */
    private String video;

    public StreamModel() {
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
