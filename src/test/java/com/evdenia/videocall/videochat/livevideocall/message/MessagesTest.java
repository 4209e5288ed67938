/*
 * Checks that the messages screen sends a signed-out user to SignupActivity. For a signed-in user
 * it must start nothing and show a tab pager with three pages. ImageViewActivity is also built,
 * and its content root must hold exactly one child.
 */
package com.evdenia.videocall.videochat.livevideocall.message;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.evdenia.videocall.videochat.livevideocall.Db;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void withoutUserSignupOpensAndWithUserTheTabsShow() {
        // With no user signed in, building the screen must start signup.
        MainMessageActivity messages = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());

        Db.signIn();
        messages = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        // A freshly built screen after signIn must start no other activity, shown by the null next
        // intent.
        assertNull(shadowOf(messages).getNextStartedActivity());
        assertEquals(3, ((ViewPager) messages.findViewById(R.id.main_tabs_pager)).getAdapter().getCount());

        ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class).setup().get();
        assertEquals(1, ((android.view.ViewGroup) image.findViewById(android.R.id.content)).getChildCount());
    }
}
