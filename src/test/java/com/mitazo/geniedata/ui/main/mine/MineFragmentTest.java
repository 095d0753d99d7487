/*
 * Checks the Mine page that MainActivity shows in its fifth bottom tab: the member card of a VIP
 * and the trial-code dialog. Every test first goes through openMine. openMine stores the agreement
 * flag and the user id, builds the activity, clicks the tab, and waits until a non-empty role has
 * been saved. openTrialDialog then clicks the trial entry and returns the latest dialog, whose
 * input and confirm button the tests drive directly.
 */
package com.mitazo.geniedata.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.stub.server.MemberEndpoints;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.view.BottomView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTest {
    /**
     * The Robolectric application, used both for SprefUtils storage and, through shadowOf, to read
     * the activities the page starts.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The Mine card of an annual VIP: badge, expiry from getUser, renew; the badge opens the member centre. */
    @Test
    public void vipCardShowsRoleAndExpiry() {
        // Gives user 10002 role 1 on the server side and returns the expiry text. The card shows
        // only the first ten characters of it, which is why the assertion compares against
        // substring(0, 10).
        String expiry = MemberEndpoints.setRole("10002", "1");
        MainActivity activity = openMine("10002");
        TextView content = activity.findViewById(R.id.mem_center_content);
        // The card text changes only after the user data arrives, so the test waits for the VIP
        // form before comparing the full text.
        waitFor(() -> content.getText().toString().startsWith("VIP"));
        assertEquals("VIP会员到期时间为" + expiry.substring(0, 10), content.getText().toString());
        assertEquals("立即续费", ((TextView) activity.findViewById(R.id.mem_open_tv)).getText().toString());
        View vip = activity.findViewById(R.id.home_vip);
        assertEquals(View.VISIBLE, vip.getVisibility());
        // Drops the activities started while opening the tab, so that getNextStartedActivity
        // returns the one the badge click starts.
        shadowOf(app).clearNextStartedActivities();
        vip.performClick();
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A trial code goes to the licence check, which refuses it; the app shows the refusal. */
    @Test
    public void trialCodeIsRefused() {
        MainActivity activity = openMine("10001");
        Dialog dialog = openTrialDialog(activity);
        ((EditText) dialog.findViewById(R.id.try_code_input)).setText("TRY-2026-0001");
        dialog.findViewById(R.id.entrust_sure).performClick();
        // showedToast matches any toast shown so far, not only the latest. The test waits for the
        // activation-failure message and then checks that the refusal text was shown as well.
        waitFor(() -> ShadowToast.showedToast("试用码激活失败，请重新激活"));
        assertTrue(ShadowToast.showedToast("试用码无效"));
        // A refused code must leave the saved role at "0".
        assertEquals("0", SprefUtils.loadRole(app));
    }

    /** An empty trial code: the dialog asks for one and stays open. */
    @Test
    public void emptyTrialCodeIsAskedFor() {
        MainActivity activity = openMine("10001");
        Dialog dialog = openTrialDialog(activity);
        dialog.findViewById(R.id.entrust_sure).performClick();
        // Checked without waiting, so the empty-input toast must be shown synchronously by the
        // click.
        assertEquals("请输入试用码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    private MainActivity openMine(String uid) {
        // Both values must be stored before setup(), because setup() runs the activity's creation
        // at once and reads them there.
        SprefUtils.saveIsAgree(app, true);
        SprefUtils.saveUserId(app, uid);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomView bottom = activity.findViewById(R.id.main_bottom);
        // Child 4 of the bottom bar is the Mine tab.
        bottom.getChildAt(4).performClick();
        waitFor(() -> SprefUtils.loadRole(app) != null && !SprefUtils.loadRole(app).isEmpty());
        return activity;
    }

    private static Dialog openTrialDialog(MainActivity activity) {
        activity.findViewById(R.id.try_content).performClick();
        // The click must show the dialog synchronously, or getLatestDialog would return an older
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }
}
