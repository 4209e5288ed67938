/*
 * Tests of the live stream screens, all driven against the in-memory database. The grid must hold
 * the catalogue entries, a like must be stored and shown again, and the picture view must show the
 * stored data. For premium users a tap starts a stream with its chat and report. For non-premium
 * users a premium dialog appears after a set time. The helpers build row views through the
 * adapter, find a LiveGirls entry by name and click a view by its label.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StreamTest {

    @Test
    public void gridShowsTheCatalogueAndALikeIsStoredAndShownAgain() {
        ActivityController<StreamMainActivity> grid = Robolectric.buildActivity(StreamMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Runs the lifecycle back through pause, stop, restart and resume. The grid must still
        // report six items afterwards.
        grid.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(6, ((RecyclerView) grid.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Activity profile = openProfile(grid.get(), 0);
        String name = ((TextView) profile.findViewById(R.id.u_name)).getText().toString();
        // Liking from the profile must set liked to true on the LiveGirls entry with the same
        // name.
        profile.findViewById(R.id.likedIcon).performClick();
        ShadowLooper.idleMainLooper();
        Map<?, ?> girl = girl(name);
        assertEquals(true, girl.get("liked"));

        profile.findViewById(R.id.backButton).performClick();
        // The back button's intent rebuilds the grid. The tapped row is then found by name, and
        // since the loop has no upper bound it relies on that name being present.
        Activity main = Robolectric.buildActivity(StreamMainActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; ; i++) {
            TextView title = row(list, i).findViewById(R.id.title);
            if (title.getText().toString().equals(name)) {
                profile = openProfile(main, i);
                break;
            }
        }
        // A red_heart background shows the stored like was read back when the profile reopened.
        assertEquals(R.drawable.red_heart, shadowOf(profile.findViewById(R.id.likedIcon).getBackground()).getCreatedFromResId());
        RecyclerView pictures = profile.findViewById(R.id.screenshotrecyclerView);
        // The first screenshot must open full screen with imageUrl equal to the entry's pictures
        // value under key "1".
        row(pictures, 0).findViewById(R.id.img_picture).performClick();
        Intent full = shadowOf(profile).getNextStartedActivity();
        assertEquals(((Map<?, ?>) girl.get("pictures")).get("1"), full.getStringExtra("imageUrl"));
        Activity picture = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
        assertEquals(name, ((TextView) picture.findViewById(R.id.name)).getText().toString());
        // The picture screen shows the entry's name and its like count as text.
        assertEquals(girl.get("like").toString(), ((TextView) picture.findViewById(R.id.like)).getText().toString());
    }

    @Test
    public void streamStartsForPremiumWithItsChatAndReport() {
        Activity main = Robolectric.buildActivity(StreamMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Premium is set after the grid is built but before the tap, so the flag is read at click
        // time.
        new SharedPref(main).setPremium(true);
        row(main.findViewById(R.id.recyclerView), 0).findViewById(R.id.video).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StartStreamActivity.class.getName(), next.getComponent().getClassName());
        Activity stream = Robolectric.buildActivity(StartStreamActivity.class, next).setup().get();
        VideoView video = stream.findViewById(R.id.videoView);
        assertEquals(next.getStringExtra("video"), shadowOf(video).getVideoURIString());
        // Fires the prepared callback by hand, which starts the stream timer. After 30 s of looper
        // time the timer must read "30 sec".
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("30 sec", ((TextView) stream.findViewById(R.id.tvTimer)).getText().toString());
        RecyclerView chat = stream.findViewById(R.id.recyclerView);
        // The chat starts with nine rows, so the sent message must appear at position 9.
        assertEquals(9, chat.getAdapter().getItemCount());
        ((EditText) stream.findViewById(R.id.editText)).setText("Hello");
        stream.findViewById(R.id.send).performClick();
        assertEquals("Hello", ((TextView) row(chat, 9).findViewById(R.id.description)).getText().toString());

        // Reporting as fake must add a ReportUser entry for this video. Its key is generated, so
        // the first stored value is read.
        clickText(stream, R.string.report);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtFake).performClick();
        ShadowLooper.idleMainLooper();
        Map<?, ?> reports = (Map<?, ?>) Db.read("ReportUser");
        assertEquals(next.getStringExtra("video"), ((Map<?, ?>) reports.values().iterator().next()).get("video"));
    }

    @Test
    public void nonPremiumStreamShowsThePremiumDialogAfterItsTime() {
        // Opened as the rewarded ad's close does (StreamGateTest).
        Intent intent = new Intent().putExtra("video", "android.resource://x/raw/stream_1").putExtra("name", "Anna");
        Activity stream = Robolectric.buildActivity(StartStreamActivity.class, intent).setup().get();
        shadowOf((VideoView) stream.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(null);
        // No premium dialog may be showing at 20 s, but one must be showing by 26 s, which places
        // the limit in between.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium == null || premium.findViewById(R.id.btn_premium) == null);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        premium = ShadowDialog.getLatestDialog();
        // The premium button must start VipActivity. Closing the dialog must return to
        // StreamMainActivity and finish the stream.
        premium.findViewById(R.id.btn_premium).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(stream).getNextStartedActivity().getComponent().getClassName());
        premium.findViewById(R.id.btn_close_dialog).performClick();
        assertEquals(StreamMainActivity.class.getName(), shadowOf(stream).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stream.isFinishing());
    }

    /**
     * Taps the album image of the row at the given position and builds the StreamProfileActivity
     * it started.
     */
    private static Activity openProfile(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        row(list, position).findViewById(R.id.album_image).performClick();
        return Robolectric.buildActivity(StreamProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Creates and binds a new holder for the position and returns its view. The view is fresh on
     * each call, but clicks on it still reach the adapter's listeners.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Searches LiveGirls in order for the first value whose name matches. Returns null if none
     * matches, and throws ClassCastException if a value is not a map.
     */
    private static Map<?, ?> girl(String name) {
        for (Object girl : ((Map<?, ?>) Db.read("LiveGirls")).values()) {
            if (name.equals(((Map<?, ?>) girl).get("name"))) return (Map<?, ?>) girl;
        }
        return null;
    }

    /**
     * Clicks the first view in the window whose text matches the string resource. Throws
     * IndexOutOfBoundsException if none matches.
     */
    private static void clickText(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }
}
