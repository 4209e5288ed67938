package com.velvovik.sdk;

/** Information about a loaded ad's content, passed to the native ad callbacks. */
public interface a_2 {
}
