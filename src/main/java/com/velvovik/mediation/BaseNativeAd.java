package com.velvovik.mediation;

/** A native ad loaded by a network: its assets (r body text, q_3 star rating) and its life. */
public abstract class BaseNativeAd {
    public String r;
    public Double q_3;

    public boolean isExpired() {
        return false;
    }

    public void destroy() {
    }
}
