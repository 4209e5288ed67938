/*
 * A response handler whose kind records which constructor built it: kind 1 holds no target, while
 * kind 0 stores the given response listener.
 */
package com.velvovik.adapters.exchange.rendering.loading;

import callbacks.ResponseListener;

public final class LoadingCallback implements com.velvovik.adapters.exchange.rendering.networking.ResponseHandler {

    public final int kind;
    public Object target;

    /* 1 */
    public LoadingCallback() {
        kind = 1;
    }

    /* 0 */
    public LoadingCallback(ResponseListener listener) {
        kind = 0;
        this.target = listener;
    }

}
