/*
 * Plain record with public fields and a no-argument constructor for the profile written at signup.
 * The five-argument constructor sets every field in parameter order.
 */
package com.evdenia.videocall.videochat.livevideocall.model;

/**
 * The Users/&lt;uid&gt; profile record; DoB holds the age as entered.
 */
public class SignupModel {
    public String uid;
    public String token;
    public String fullName;
    /**
     * Filled from SignupActivity's label text, for example "18 Year", rather than a date.
     */
    public String DoB;
    public String gender;

    public SignupModel() {
    }

    public SignupModel(String uid, String token, String fullName, String DoB, String gender) {
        this.uid = uid;
        this.token = token;
        this.fullName = fullName;
        this.DoB = DoB;
        this.gender = gender;
    }
}
