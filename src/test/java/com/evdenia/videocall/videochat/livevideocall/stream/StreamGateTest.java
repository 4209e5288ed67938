/*
 * Checks the gate in front of a stream for a non-premium user. A first tap opens a dialog whose
 * VIP button leads to VipActivity. A second tap, once the rewarded ad is ready, is confirmed and
 * shows the ad. Closing the ad must start StartStreamActivity for the tapped row. The helper next
 * drains the looper and asserts which activity was started.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.evdenia.videocall.videochat.livevideocall.AdWait;
import com.evdenia.videocall.videochat.livevideocall.AppApplication;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StreamGateTest {

    /**
     * Drains the main looper, then asserts and returns the next started intent. Throws
     * NullPointerException if nothing was started.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void nonPremiumStreamStartsAfterARewardedAd() throws InterruptedException {
        Activity main = Robolectric.buildActivity(StreamMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // A row other than the first: the stream that opens after the ad is the tapped row's.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        // Creating and binding the holder by hand gives the row's view without depending on the
        // list's layout pass.
        list.getAdapter().bindViewHolder(holder, 2);
        View video = holder.itemView.findViewById(R.id.video);
        // The first tap on a non-premium row opens the gate dialog, and its imgvip button must
        // start VipActivity.
        video.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgvip).performClick();
        next(main, VipActivity.class);
        video.performClick();
        // Blocks until the ad manager reports a rewarded ad ready, so the confirm click has an ad
        // to show.
        AdWait.until(AppApplication.adManager::isRewardedAdReady);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent ad = next(main, AppLovinFullscreenActivity.class);
        // Closing the ad activity must start the stream, and the name extra must equal the tapped
        // row's title.
        Robolectric.buildActivity(AppLovinFullscreenActivity.class, ad).setup().get().findViewById(android.R.id.closeButton).performClick();
        assertEquals(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString(),
                next(main, StartStreamActivity.class).getStringExtra("name"));
    }
}
