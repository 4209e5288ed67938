/*
 * Tests the random video call flow against the fake Db backend, walking screens through the
 * intents each activity starts. peerWaiting and matchedCall set up a second user waiting in
 * onlineusers and carry LoadingCalls through to VideoCallActivity. The other tests cover a search
 * with nobody to match, which falls back to GirlsCallActivity's recorded clip, and the removal of
 * the user's own waiting entry on leaving. They also check that reports and blocks are stored, and
 * that the Allow button turns into a settings link. next() asserts where each screen went, and
 * start() builds and sets up the activity that intent names.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ui.CallDashboardActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.GirlsCallActivity;
import com.evdenia.videocall.videochat.livevideocall.webRtc.module.InterfaceJava;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    private static Intent next(Activity activity, Class<?> expected) {
        // The shadow pops intents in start order. When nothing was started the intent is null, and
        // the test fails on getComponent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A second user waits in onlineusers as LoadingCalls.createNewRequest writes it, with a profile. */
    private static void peerWaiting() {
        Map<String, Object> profile = new HashMap<>();
        profile.put("fullName", "Alex");
        profile.put("gender", "Male");
        Db.write("Users/peer", profile);
        Map<String, Object> room = new HashMap<>();
        room.put("incoming", "peer");
        room.put("createdBy", "peer");
        room.put("isAvailable", true);
        room.put("status", 0);
        room.put("interestedIn", "male");
        Db.write("onlineusers/peer", room);
    }

    /** LoadingCalls matches the peer, and VideoCallActivity, once its page has loaded, shows the peer's profile. */
    private static VideoCallActivity matchedCall(String me) {
        LoadingCalls loading = start(LoadingCalls.class, new Intent().putExtra("male_or_female", "male").putExtra("value", 0));
        // Six seconds of looper time let LoadingCalls run its delayed search. The asserts that
        // follow show it claimed the peer by writing this user as incoming and setting status from
        // 0 to 1.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent call = next(loading, VideoCallActivity.class);
        assertEquals("peer", call.getStringExtra("incoming"));
        assertEquals(me, Db.read("onlineusers/peer/incoming"));
        assertEquals(1L, ((Number) Db.read("onlineusers/peer/status")).longValue());
        VideoCallActivity video = start(VideoCallActivity.class, call);
        WebView web = video.findViewById(R.id.webViewCall);
        assertEquals("file:android_asset/call.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("Android") instanceof InterfaceJava);
        // Robolectric never finishes loading a page, so onPageFinished is called by hand. The
        // second of idle time after it runs whatever the page-ready step posted.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return video;
    }

    /** Each test is a new process: every fifth opening of LoadingCalls in one goes to the recorded call. */
    @Before
    public void newProcess() {
        LoadingCalls.count = 0;
    }

    @Test
    public void waitingPeerIsMatchedAndCalled() {
        String me = Db.signIn();
        peerWaiting();
        CallDashboardActivity dashboard = Robolectric.buildActivity(CallDashboardActivity.class).setup().get();
        // The consent prompt is answered with its agree button before the start button is pressed.
        Db.answerConsent(R.id.button_agree);
        dashboard.findViewById(R.id.start_vid_bt).performClick();
        CallSelectActivity select = start(CallSelectActivity.class, next(dashboard, CallSelectActivity.class));
        select.findViewById(R.id.male).performClick();
        select.findViewById(R.id.start_call).performClick();
        Intent loading = next(select, LoadingCalls.class);
        assertEquals("male", loading.getStringExtra("male_or_female"));

        VideoCallActivity video = matchedCall(me);
        assertEquals("Alex", ((TextView) video.findViewById(R.id.name)).getText().toString());
        assertEquals("Male", ((TextView) video.findViewById(R.id.gender)).getText().toString());
        // The controls are checked only after the peer's connection id appears in its entry.
        Db.write("onlineusers/peer/connId", "peer-conn");
        assertEquals(View.VISIBLE, video.findViewById(R.id.controls).getVisibility());
        video.findViewById(R.id.endCall).performClick();
        // The value extra 0 given to LoadingCalls must reach ReconnectActivity unchanged; -1 would
        // mean it was missing.
        assertEquals(0, next(video, ReconnectActivity.class).getIntExtra("value", -1));
    }

    @Test
    public void withNobodyWaitingTheRecordedCallRunsAndEnds() {
        String me = Db.signIn();
        // This user's own entry from an earlier visit, still waiting, is nobody to call.
        Db.write("onlineusers/" + me + "/interestedIn", "male");
        Db.write("onlineusers/" + me + "/status", 0);
        LoadingCalls loading = start(LoadingCalls.class, new Intent().putExtra("male_or_female", "male").putExtra("value", 0));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // After the search the user's own entry is still interested in male with status 0.
        // Searching never claimed it as a peer.
        assertEquals("male", Db.read("onlineusers/" + me + "/interestedIn"));
        assertEquals(0L, ((Number) Db.read("onlineusers/" + me + "/status")).longValue());
        // Another 18 seconds, 24 in all since the activity opened, pass with no match, and
        // LoadingCalls then starts GirlsCallActivity.
        ShadowLooper.idleMainLooper(18, TimeUnit.SECONDS);
        GirlsCallActivity girls = start(GirlsCallActivity.class, next(loading, GirlsCallActivity.class));
        ShadowLooper.idleMainLooper();
        assertEquals("Anna", ((TextView) girls.findViewById(R.id.name)).getText().toString());
        ShadowVideoView player = shadowOf((VideoView) girls.findViewById(R.id.video));
        assertEquals("android.resource://" + girls.getPackageName() + "/raw/call_1", player.getVideoURIString());
        // Robolectric's VideoView never prepares on its own, so the prepared listener is called by
        // hand. Three seconds later the call view is visible and the timer reads under ten
        // seconds.
        player.getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, girls.findViewById(R.id.call).getVisibility());
        assertTrue(((TextView) girls.findViewById(R.id.timer)).getText().toString().startsWith("00:0"));
        girls.findViewById(R.id.end).performClick();
        ReconnectActivity reconnect = start(ReconnectActivity.class, next(girls, ReconnectActivity.class));
        reconnect.findViewById(R.id.reportsView).performClick();
        // The reports button on ReconnectActivity starts a new search that carries value 0.
        assertEquals(0, next(reconnect, LoadingCalls.class).getIntExtra("value", -1));
    }

    @Test
    public void leavingTheSearchTakesBackTheWaitingEntry() {
        String me = Db.signIn();
        ActivityController<LoadingCalls> loading = Robolectric.buildActivity(LoadingCalls.class,
                new Intent().putExtra("male_or_female", "male").putExtra("value", 0)).setup();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(0L, ((Number) Db.read("onlineusers/" + me + "/status")).longValue());
        // Pausing and stopping the search must delete the whole onlineusers entry; idling lets the
        // removal run before the read.
        loading.pause().stop();
        ShadowLooper.idleMainLooper();
        assertNull(Db.read("onlineusers/" + me));
    }

    @Test
    public void reportOfTheRecordedCallNamesTheClipShown() {
        Db.signIn();
        GirlsCallActivity girls = start(GirlsCallActivity.class, new Intent().putExtra("value", 0));
        ShadowLooper.idleMainLooper();
        ShadowVideoView player = shadowOf((VideoView) girls.findViewById(R.id.video));
        player.getOnPreparedListener().onPrepared(null);
        girls.findViewById(R.id.report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView).performClick();
        ShadowLooper.idleMainLooper();
        Map<?, ?> reports = (Map<?, ?>) Db.read("ReportUser");
        // The single stored report carries the same URI the player was given, under videoUrl.
        assertEquals(player.getVideoURIString(), ((Map<?, ?>) reports.values().iterator().next()).get("videoUrl"));
    }

    @Test
    public void allowOpensTheAppSettingsAfterTwoRequests() {
        Db.signIn();
        CallSelectionTwo select = start(CallSelectionTwo.class, new Intent());
        Db.answerConsent(R.id.button_agree);
        View allow = ShadowDialog.getShownDialogs().get(0).findViewById(R.id.btnAllow);
        // The first two clicks only ask for the permission, which Robolectric leaves denied; the
        // third opens this app's details in Settings.
        allow.performClick();
        allow.performClick();
        allow.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(select).getNextStartedActivity().getAction());
    }

    @Test
    public void reportAndBlockAreStored() {
        String me = Db.signIn();
        peerWaiting();
        VideoCallActivity video = matchedCall(me);
        Db.answerConsent(R.id.button_agree);
        video.findViewById(R.id.report).performClick();
        // Choosing the nudity reason stores a report whose video field is the peer's id, then
        // sends the user back to call selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.nudityImage).performClick();
        ShadowLooper.idleMainLooper();
        Map<?, ?> reports = (Map<?, ?>) Db.read("ReportUser");
        assertEquals("peer", ((Map<?, ?>) reports.values().iterator().next()).get("video"));
        next(video, CallSelectActivity.class);

        // The first match set the peer's status to 1, so it is written again as waiting before the
        // second match.
        peerWaiting();
        video = matchedCall(me);
        video.findViewById(R.id.blck).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The block is kept under this user's id and the peer's id, with the peer's profile name.
        assertEquals("Alex", Db.read("Blocked/" + me + "/peer/name"));
        next(video, CallSelectActivity.class);
    }
}
