/*
 * Tests the entrust list of MineEntrustActivity and its title-bar add button. It builds on
 * MineTest for login, the looper-advancing waitFor, and the list helpers. openWithOneEntrustLeft
 * sets user 10002 to role 1 on both server and device and waits for the two existing entrusts.
 * openEntrust taps add and waits for a new showing MaterialDialog, and pickStorageProject searches
 * and picks a project in it. Submitting adds a third entrust and uses up the quota, after which
 * add leads to MemberCenterActivity. An uncertified user is sent to MineRegisterActivity, or gets
 * the server's certify-first dialog.
 */
package com.mitazo.geniedata.ui.mine_entrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.stub.server.MemberEndpoints;
import com.mitazo.geniedata.ui.main.mine.MineTest;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineEntrustActivityTest extends MineTest {

    @Test
    public void entrustAProjectWithinTheQuota() {
        MineEntrustActivity activity = openWithOneEntrustLeft();
        RecyclerView rv = recycler(activity);

        Dialog entrust = openEntrust(activity);
        // The quota text reports 3 entrusts in all, with 1 remaining, for this VIP.
        assertEquals("总共可委托联系3次，总共剩余1次。", ((TextView) entrust.findViewById(R.id.entrust_times)).getText().toString());
        pickStorageProject(entrust);
        assertEquals("绿能储能", ((TextView) entrust.findViewById(R.id.product_title)).getText().toString());
        ((EditText) entrust.findViewById(R.id.entrust_ev)).setText("想了解本轮融资");
        // Submits the picked project together with the message typed into the dialog.
        entrust.findViewById(R.id.entrust_sure).performClick();

        waitFor(() -> "委托成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the list reloads from two to three entries, and the new entrust is at
        // position 0 in its waiting state.
        waitFor(() -> ((MineEntrustAdapter) rv.getAdapter()).getData().size() == 3);
        assertEquals("绿能储能", ((TextView) item(rv, 0).findViewById(R.id.product_title)).getText().toString());
        assertEquals("等待处理", ((TextView) item(rv, 0).findViewById(R.id.entrust_state_tv)).getText().toString());

        // the quota is used up: a VIP is offered the member centre
        activity.findViewById(R.id.include_header_last_iv).performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity
        // afterwards still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MemberCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReopenedEntrustDialogAsksForAProjectAgain() {
        MineEntrustActivity activity = openWithOneEntrustLeft();
        Dialog first = openEntrust(activity);
        pickStorageProject(first);
        // The second dialog must then start without the project picked here.
        first.cancel(); // closed by back, not by its cancel button

        Dialog second = openEntrust(activity);
        // Confirming with no project picked must give the search prompt and leave the dialog open.
        second.findViewById(R.id.entrust_sure).performClick();
        assertEquals("请搜索项目", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void seeTheObtainedContactAndReportItWrong() {
        // A certified user with role 0 who already has two entrusts, the first one completed.
        login("10002", "0", true);
        MineEntrustActivity activity = Robolectric.buildActivity(MineEntrustActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> rv.getAdapter() != null && ((MineEntrustAdapter) rv.getAdapter()).getData().size() == 2);
        assertEquals("委托成功", ((TextView) item(rv, 0).findViewById(R.id.entrust_state_tv)).getText().toString());

        // entrust_get opens the contact dialog once the contact has been fetched, so a showing
        // MaterialDialog is awaited.
        item(rv, 0).findViewById(R.id.entrust_get).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("电话：13900000001", ((TextView) contact.findViewById(R.id.entrust_phone)).getText().toString());
        // Confirming closes the contact dialog before the feedback is opened.
        contact.findViewById(R.id.entrust_sure).performClick();

        item(rv, 0).findViewById(R.id.entrust_feed).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Feedback opens its own dialog, not the contact one.
        assertTrue(feedback != contact);
        ((CheckBox) feedback.findViewById(R.id.phone_check)).setChecked(true);
        // Sends the report with the phone box checked, and the success toast is awaited.
        feedback.findViewById(R.id.entrust_sure).performClick();
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void certificationIsCheckedByTheAppAndTheServer() {
        // Uncertified with role 0: the device-side check sends the user to MineRegisterActivity
        // without asking the server.
        login("10001", "0", false);
        MineEntrustActivity activity = Robolectric.buildActivity(MineEntrustActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> rv.getAdapter() != null);
        activity.findViewById(R.id.include_header_last_iv).performClick();
        assertEquals(MineRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a stale role saved on the device: the server still refuses (703, the certify-first dialog)
        login("10001", "1", false);
        // Runs pending main-looper tasks, including ButterKnife's re-enable of clicks after the
        // earlier tap, so the next click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.include_header_last_iv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        // register_bottom identifies the certify-first dialog among MaterialDialogs.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.register_bottom) != null);
    }

    /** A VIP (role 1) with two entrusts and one left, on the entrust list. */
    private MineEntrustActivity openWithOneEntrustLeft() {
        // The role is set on the server and then stored on the device, so both checks see a VIP.
        MemberEndpoints.setRole("10002", "1");
        login("10002", "1", true);
        MineEntrustActivity activity = Robolectric.buildActivity(MineEntrustActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> rv.getAdapter() != null && ((MineEntrustAdapter) rv.getAdapter()).getData().size() == 2);
        return activity;
    }

    /** Taps the title bar's add: the entrust dialog. */
    private static Dialog openEntrust(MineEntrustActivity activity) {
        // Remembers the earlier dialog, so the wait below detects only a newly shown one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.include_header_last_iv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Searches 储能 in the dialog and picks its one result. */
    private static void pickStorageProject(Dialog entrust) {
        ((EditText) entrust.findViewById(R.id.entrust_search_ev)).setText("储能");
        RecyclerView found = entrust.findViewById(R.id.entrust_rv);
        // Search results load asynchronously, and exactly one result is expected for this term.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // item() lays the results out first, so position 0 has a view to click.
        item(found, 0).performClick();
    }
}
