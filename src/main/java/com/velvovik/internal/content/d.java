package com.velvovik.internal.content;

/** What the app reads of an impression: e, the name of the network that served it. */
public class d implements ads.AdInfo, com.velvovik.sdk.a_2 {
    /**
     * Starts empty, not null, so readers get a string before it is set.
     */
    public String e = "";
}
