/*
 * Checks that the language screen saves the chosen language under 'Lang' in the 'trans'
 * preferences and applies it to the resources' locale. It also checks which screen starts next:
 * the 'a_or_b' extra decides this, with 'a' leading to the main dashboard and 'b' to the call
 * dashboard.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evdenia.videocall.videochat.livevideocall.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @After
    public void english() {
        // Locale.setDefault changes the locale for the whole process, so it is reset after each
        // test. Otherwise the French choice would carry into later tests.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndReturnsToTheDashboardItCameFrom() {
        Intent fromDashboard = new Intent(RuntimeEnvironment.getApplication(), LanguageTwo.class).putExtra("a_or_b", "a");
        Activity language = Robolectric.buildActivity(LanguageTwo.class, fromDashboard).setup().get();
        language.findViewById(R.id.french_two).performClick();
        assertEquals("fr", language.getSharedPreferences("trans", 0).getString("Lang", ""));
        assertEquals("fr", language.getResources().getConfiguration().locale.getLanguage());
        Intent dashboard = shadowOf(language).getNextStartedActivity();
        assertEquals(DashbordActivity.class.getName(), dashboard.getComponent().getClassName());
        // The screen that opens next shows the French strings.
        Activity next = Robolectric.buildActivity(DashbordActivity.class, dashboard).setup().get();
        // Building the dashboard from the started intent shows that the choice reaches a new
        // activity: the start button's label comes out in French.
        assertEquals("Lancer le chat vidéo", ((TextView) next.findViewById(R.id.btn_start_chat)).getText().toString());

        // The default is reset to US before the second screen starts. The French default checked
        // next must therefore come from the saved 'Lang' value being applied again during setup.
        Locale.setDefault(Locale.US);
        Intent fromCalls = new Intent(RuntimeEnvironment.getApplication(), LanguageTwo.class).putExtra("a_or_b", "b");
        language = Robolectric.buildActivity(LanguageTwo.class, fromCalls).setup().get();
        assertEquals("fr", Locale.getDefault().getLanguage());
        language.findViewById(R.id.japanese_two).performClick();
        assertEquals(CallDashboardActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        // Picking Japanese overwrites the saved value, so the same key now reads 'ja'.
        assertEquals("ja", language.getSharedPreferences("trans", 0).getString("Lang", ""));
    }
}
