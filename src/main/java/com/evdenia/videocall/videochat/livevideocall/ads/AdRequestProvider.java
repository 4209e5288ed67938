/*
 * Builds one AdRequest on the first getRequest call and returns that same instance to every later
 * caller.
 */
package com.evdenia.videocall.videochat.livevideocall.ads;

import com.google.android.gms.ads.AdRequest;

public class AdRequestProvider {
    private static AdRequest request;
    public static AdRequest getRequest() {
        if (request == null)
            request = new AdRequest.Builder().build();
        return request;
    }
}
