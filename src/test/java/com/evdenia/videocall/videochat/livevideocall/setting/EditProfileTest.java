/*
 * Checks profile editing. A user record is stored under Users/<uid>, and the form must load the
 * name from it. An empty name is refused, while a new name is written both to the database and to
 * the auth user's display name. The saved name must appear again when the screen is rebuilt.
 * clickText finds the save button by its label rather than by id.
 */
package com.evdenia.videocall.videochat.livevideocall.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void emptyNameIsRefusedAndANewNameIsSavedAndShownAgain() {
        // The record is written before the activity is built, so the form has data to load.
        String uid = Db.signIn();
        Map<String, Object> user = new HashMap<>();
        user.put("fullName", "Sam");
        user.put("DoB", "25 Year");
        user.put("gender", "Male");
        Db.write("Users/" + uid, user);

        Activity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The load from the database is posted, so the looper is drained before the field is read.
        ShadowLooper.idleMainLooper();
        EditText name = edit.findViewById(R.id.txtUserName);
        assertEquals("Sam", name.getText().toString());

        // An empty name must raise a toast and leave the stored fullName as "Sam".
        name.setText("");
        clickText(edit, R.string.save);
        assertEquals("Please Enter your Name!", ShadowToast.getTextOfLatestToast());
        assertEquals("Sam", Db.read("Users/" + uid + "/fullName"));

        // A valid save must update Users/<uid>/fullName and the auth display name, then move on to
        // SettingActivity.
        name.setText("Alex");
        ((RadioButton) edit.findViewById(R.id.male)).setChecked(true);
        clickText(edit, R.string.save);
        ShadowLooper.idleMainLooper();
        assertEquals("Alex", Db.read("Users/" + uid + "/fullName"));
        assertEquals("Alex", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        // Rebuilding the screen reads the saved value back, showing it was persisted and not only
        // kept in the view.
        edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Alex", ((EditText) edit.findViewById(R.id.txtUserName)).getText().toString());
    }

    /**
     * Collects the views in the window whose text matches the given string resource and clicks the
     * first one. Throws IndexOutOfBoundsException if none is found.
     */
    private static void clickText(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }
}
