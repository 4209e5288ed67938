/*
 * Holds two mutable process-wide flags, both starting false.
 */
package com.evdenia.videocall.videochat.livevideocall.util;

public class ConnectionClass {
    public static Boolean premium = false;
    public static Boolean removeAds = false;
}
