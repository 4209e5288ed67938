/*
 * Checks the advice screen. Each of the eight topic rows must open AdviceDetailsActivity with its
 * own number and heading. The last details screen's call button must lead to CallSelectActivity
 * and record a marker in preferences.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.content.Intent;
import android.widget.TextView;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

    @Test
    public void eachTopicOpensItsOwnDetailsAndCallNowReachesCallSelection() {
        // rows and headings are parallel arrays. Row i must send data extra i + 1 and its details
        // must show headings[i]; for example, relat_Inhibited at index 2 sends 3 and shows
        // in_derma.
        int[] rows = {R.id.relat_premature, R.id.relat_performance, R.id.relat_Inhibited, R.id.relat_Delayed,
                R.id.relat_Retrograde, R.id.relat_Overcoming, R.id.relat_Zyzgua, R.id.relat_Elbic};
        int[] headings = {R.string.premature, R.string.sub_perfo, R.string.in_derma, R.string.dealy_ajj,
                R.string.thelrrty, R.string.overoming, R.string.zyzygaa, R.string.ellbic};
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // Keeps the last details screen built in the loop. rows is non-empty, so it is set before
        // use below.
        AdviceDetailsActivity details = null;
        for (int i = 0; i < rows.length; i++) {
            advice.findViewById(rows[i]).performClick();
            Intent next = shadowOf(advice).getNextStartedActivity();
            assertEquals(i + 1, next.getIntExtra("data", 0));
            details = Robolectric.buildActivity(AdviceDetailsActivity.class, next).setup().get();
            assertEquals(details.getString(headings[i]),
                    ((TextView) details.findViewById(R.id.detailsHeading)).getText().toString());
        }
        // The call button must start CallSelectActivity and store "B" under check_activity in the
        // MyPrefs preferences.
        details.findViewById(R.id.callNow).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(CallSelectActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("B", details.getSharedPreferences("MyPrefs", 0).getString("check_activity", ""));
    }
}
