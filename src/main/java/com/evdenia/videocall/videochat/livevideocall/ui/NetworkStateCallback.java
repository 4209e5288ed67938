/*
 * Forwards system network events to the BaseActivity that owns the dialog;
 * BaseActivity.registerNetworkCallback creates and registers one instance per activity.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

// Shows or hides the activity's no-internet dialog as connectivity changes
class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Held until BaseActivity unregisters this callback in onDestroy.
     */
    final BaseActivity activity;

    public NetworkStateCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        // Network callbacks arrive off the main thread, so dialog work is posted to the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                NetworkStateCallback.this.activity.dismissNoInternetDialog();
            }
        });
    }

    @Override
    public void onLost(@NonNull Network network) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                NetworkStateCallback.this.activity.showNoInternetDialog();
            }
        });
    }
}
