/*
 * Robolectric tests of the main screen, each starting from stored flags that mark consent and a
 * preference choice as done now. They check that start-up launches the web socket service. They
 * also cover tab switching between the home and mine fragments, the drawer's settings entry and
 * the re-asking of preferences once the stored time is old. One test checks that the chat
 * broadcast receiver is registered once across a stop/restart cycle and removed on destroy.
 * Another resolves a browsable deep link through the manifest and delivers it to a running
 * MainActivity.
 */
package com.mitazo.geniedata.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.home.HomeFragment;
import com.mitazo.geniedata.ui.main.mine.MineFragment;
import com.mitazo.geniedata.ui.mine_setting.MineSettingActivity;
import com.mitazo.geniedata.ui.product_detail.ProductDetailActivity;
import com.mitazo.geniedata.ui.select_prefer.SelectPreferActivity;
import com.mitazo.geniedata.ui.web_socket.JWebSocketClientService;
import com.mitazo.geniedata.util.AppEventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void agreedAndChosen() {
        SprefUtils.saveIsAgree(app, true);
        SprefUtils.saveIsSelectPrefer(app, true);
        SprefUtils.savePreferTime(app, System.currentTimeMillis());
    }

    @Test
    public void tabsSwitchTheDrawerLeadsOnAndTheUserIsKept() {
        // A logged-in user id, so the role lookup below has a user to load.
        SprefUtils.saveUserId(app, "10002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first thing MainActivity starts is the web socket service; the shadow's queue
        // returns it in start order.
        assertEquals(JWebSocketClientService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        HomeFragment home = activity.findFragment(HomeFragment.class);
        MineFragment mine = activity.findFragment(MineFragment.class);
        // Home is the shown tab at launch and mine is added but hidden.
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
        // The role is saved asynchronously after launch; "0" is the value expected for this user.
        waitFor(() -> "0".equals(SprefUtils.loadRole(app)));

        ViewGroup bottom = activity.findViewById(R.id.main_bottom);
        // Bottom bar child 4 is the mine tab; the wait covers the fragment transaction committing.
        bottom.getChildAt(4).performClick();
        waitFor(() -> home.isHidden() && !mine.isHidden());

        activity.openDrawer();
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // The settings entry lives in the navigation header, not in the menu, hence
        // getHeaderView(0).
        navigation.getHeaderView(0).findViewById(R.id.nav_setting).performClick();
        assertEquals(MineSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void preferencesAreAskedAgainAfterThreeDaysWithoutAChoice() {
        // Four days back: 4 × 24 × 3600 × 1000 = 345,600,000 ms before now, past the three-day
        // limit the test name gives.
        SprefUtils.savePreferTime(app, System.currentTimeMillis() - 4L * 24 * 3600 * 1000);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> {
            // peek leaves the intent queued so the assertion after the wait can still take it.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && SelectPreferActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The is_pop extra must be true for this automatic prompt; it defaults to false if absent.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("is_pop", false));
    }

    @Test
    public void aRefreshedMainListensForTheChatOnceAndStopsWhenClosed() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Posting the refresh event triggers the same work a login would.
        AppEventBus.getInstance().post("home_refresh"); // as after a login
        // A full stop and restart; if each start re-registered the receiver, the count below would
        // be 2.
        main.pause().stop().restart().start().resume();
        assertEquals(1, chatReceivers());
        // After destroy no receiver for the chat action may remain.
        main.pause().stop().destroy();
        assertEquals(0, chatReceivers());
    }

    private long chatReceivers() {
        // Counts the registered receivers whose filter includes the chat callback action, whatever
        // else they listen for.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction("com.xch.servicecallback.content")).count();
    }

    /** A browser's link resolves to MainActivity (exported, single-task: a running one gets it), which opens the product. */
    @Test
    public void aDeepLinkOpensItsScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("geniedata://open?type=product&id=P1001"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the manifest's intent filters, so this checks the declared
        // exported flag and launch mode as well as the target.
        ActivityInfo target = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), target.name);
        assertTrue(target.exported);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode);
        // Clears the intents queued by setup, so the next started activity can only come from the
        // link.
        shadowOf(app).clearNextStartedActivities();
        // newIntent delivers the link as a running single-task activity would receive it; the
        // class name is set because the controller needs an explicit target.
        main.newIntent(link.setClassName(target.packageName, target.name));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id query parameter becomes the product ticket extra.
        assertEquals("P1001", next.getStringExtra("product_ticket"));
    }
}
