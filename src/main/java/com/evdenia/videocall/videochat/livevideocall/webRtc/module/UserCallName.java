package com.evdenia.videocall.videochat.livevideocall.webRtc.module;

/**
 * The caller's Users/&lt;uid&gt; record as the call screen reads it.
 */
public class UserCallName {
    /**
     * Public fields and a no-argument constructor let the database fill this record.
     */
    public String fullName;
    public String gender;

    public UserCallName() {
    }

    public String getGender() {
        return gender;
    }
}
