/*
 * Exercises three start paths of SplashActivity. On a first start it shows a privacy
 * DialogFragment, tagged privacy, inside a fragment's child manager. Agreeing stores the agree
 * flag and starts SelectPreferActivity, while refusing finishes the activity and leaves the flag
 * false. When the agree and preference flags are already stored, no dialog appears and
 * MainActivity starts after about two seconds, which the test checks by advancing the main looper
 * in two steps.
 */
package com.mitazo.geniedata.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.select_prefer.SelectPreferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstStartAgreeOpensPreferences() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        // The dialog is added after setup, so the test polls for it before reading its buttons.
        waitFor(() -> findPrivacy(activity) != null);
        DialogFragment privacy = findPrivacy(activity);
        assertEquals("同意", ((TextView) privacy.getDialog().findViewById(R.id.privacy_agree)).getText().toString());
        assertEquals("不同意", ((TextView) privacy.getDialog().findViewById(R.id.privacy_refuse)).getText().toString());
        privacy.getDialog().findViewById(R.id.privacy_agree).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        // The agree click starts the next screen at once, with no looper idle in between.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectPreferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, SprefUtils.loadIsAgree(app));
    }

    @Test
    public void refuseClosesTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> findPrivacy(activity) != null);
        findPrivacy(activity).getDialog().findViewById(R.id.privacy_refuse).performClick();
        assertEquals(true, activity.isFinishing());
        assertEquals(false, SprefUtils.loadIsAgree(activity));
    }

    @Test
    public void laterStartWaitsTwoSecondsThenOpensMain() {
        Application app = ApplicationProvider.getApplicationContext();
        SprefUtils.saveIsAgree(app, true);
        SprefUtils.saveIsSelectPrefer(app, true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, findPrivacy(activity));
        // 1900 ms is just short of the delay, so nothing has started yet; another 200 ms brings
        // the total to 2100 ms, past two seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1900));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }

    private static DialogFragment findPrivacy(SplashActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The dialog is held by a fragment's child manager, not by the activity's own, so each
            // top-level fragment is searched; the method returns null when none holds it.
            androidx.fragment.app.Fragment p = f.getChildFragmentManager().findFragmentByTag("privacy");
            if (p != null) return (DialogFragment) p;
        }
        return null;
    }
}
