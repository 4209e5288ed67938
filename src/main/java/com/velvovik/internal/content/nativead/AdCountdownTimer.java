/*
 * CountDownTimer running for 5000 ms with 1000 ms ticks. Each tick writes the whole seconds left,
 * rounded up, into the text view. The finish swaps the visible view and drops the host's timer
 * reference.
 */
package com.velvovik.internal.content.nativead;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// Counts down five seconds in the text view, then shows the image view instead
public final class AdCountdownTimer extends CountDownTimer {
    public final TextView textView;
    public final ImageView imageView;
    public final NativeAdPresenter host;

    public AdCountdownTimer(TextView textView, ImageView imageView, NativeAdPresenter host) {
        super(5000, 1000);
        this.textView = textView;
        this.imageView = imageView;
        this.host = host;
    }

    @Override
    public void onTick(long ms) {
        // Integer division truncates, so +1 rounds up. For example, 4999 ms shows "5" and 1200 ms
        // shows "2".
        int sec = (int) (ms / 1000) + 1;
        textView.setText(String.valueOf(sec));
    }

    @Override
    public void onFinish() {
        textView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Clears the host's reference so that the host no longer holds a finished timer.
        host.countdownTimer = null;
    }
}
