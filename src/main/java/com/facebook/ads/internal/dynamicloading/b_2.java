/*
 * Static wrappers, each except the empty n around one Android platform call first available in API
 * level 26 (Android 8.0), so callers must check the device's API level before using them. The
 * notification helpers work in pairs on fixed channel ids: d builds the channel that B looks up,
 * and b builds the one that c looks up. Other methods cover StrictMode, sticky broadcasts, audio
 * focus and canvas clipping.
 */
package com.facebook.ads.internal.dynamicloading;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.os.StrictMode;

public abstract class b_2 {
    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void n() {
    }

    public static void s(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
        threadPolicyBuilder.detectUnbufferedIo();
    }

    public static NotificationChannel B(NotificationManager notificationManager) {
        // getNotificationChannel returns null when no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel D(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel c(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel d(String channelName) {
        // Uses the same channel id that B queries, so B finds this channel once it has been
        // registered with the NotificationManager.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static void p(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static NotificationChannel b(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static Intent f(Context context, IntentFilter intentFilter) {
        // A null receiver registers nothing and returns the current sticky broadcast matching the
        // filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static AudioFocusRequest.Builder g() {
        return new AudioFocusRequest.Builder(1);
    }

    public static AudioFocusRequest.Builder h(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static void r(Canvas canvas, RectF bounds) {
        // Removes the given rectangle from the clip, the reverse of clipRect.
        canvas.clipOutRect(bounds);
    }
}
