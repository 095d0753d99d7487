/*
 * Tests buying membership in MemberCenterActivity. Every test opens the screen through launch.
 * launch waits until the plan list has its four items and WeChat pay is checked, then measures and
 * lays out the list so that its rows can be read and clicked. The tests pick a plan and a pay
 * method, press pay, and check the result text, the toast and the role saved on the device.
 * MemberEndpoints.markPaid decides whether the order query reports the order as paid.
 */
package com.mitazo.geniedata.ui.member_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.stub.server.MemberEndpoints;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MemberCenterActivityTest extends AppTest {
    /**
     * Used for SprefUtils storage and, through shadowOf, for reading started activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** A free member picks the 1-year VIP and pays by Alipay: the billing stand-in answers unpaid. */
    @Test
    public void buyVipByAlipayStaysUnpaid() {
        // User 10001 with role 0 is stored before launch, so the screen opens as a logged-in free
        // member.
        SprefUtils.saveUserId(app, "10001");
        SprefUtils.saveRole(app, "0");
        MemberCenterActivity activity = launch();
        RecyclerView timeRv = activity.findViewById(R.id.member_time_rv);
        assertEquals("SVIP年度会员", ((TextView) timeRv.getChildAt(0).findViewById(R.id.time_name)).getText().toString());
        assertEquals("¥598", ((TextView) timeRv.getChildAt(1).findViewById(R.id.time_money)).getText().toString());
        // Clicking the fourth plan row must move the adapter's selection to position 3.
        timeRv.getChildAt(3).performClick();
        assertEquals(3, ((MemberTimeAdapter) timeRv.getAdapter()).getSelPos());
        ((RadioButton) activity.findViewById(R.id.member_pay_ali)).setChecked(true);
        // Pays with Alipay checked, instead of the default WeChat selection that launch waits for.
        activity.findViewById(R.id.member_pay_button).performClick();
        TextView result = activity.findViewById(R.id.member_pay_result);
        // The result text stays hidden until the order answer arrives.
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("订单 GD100010001 未支付（WAIT_BUYER_PAY）", result.getText().toString());
        // An unpaid order must leave the saved role unchanged at "0".
        assertEquals("0", SprefUtils.loadRole(app));
    }

    /**
     * Only a paid order makes a member: with the order marked paid (the test's own call) the WeChat path
     * (no WeChat app: the app asks for it and queries) reports success and the new role is saved.
     * A guest who pays is sent to the login page first.
     */
    @Test
    public void paymentRules() {
        // No user id is stored yet, so pressing pay must open the login page.
        MemberCenterActivity guest = launch();
        guest.findViewById(R.id.member_pay_button).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SprefUtils.saveUserId(app, "10001");
        SprefUtils.saveRole(app, "0");
        // Marked paid before launch, so the query made after paying reports the order as paid.
        MemberEndpoints.markPaid("GD100010001");
        MemberCenterActivity activity = launch();
        // Pays with the default WeChat selection.
        activity.findViewById(R.id.member_pay_button).performClick();
        TextView result = activity.findViewById(R.id.member_pay_result);
        // Waits on the saved role rather than the text, because the role is what a successful
        // payment must change, here to "2".
        waitFor(() -> "2".equals(SprefUtils.loadRole(app)));
        assertEquals("支付成功，会员权益已开通（订单号 GD100010001）", result.getText().toString());
        // The WeChat-missing message is the latest toast, while success is reported only in the
        // result text.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    private MemberCenterActivity launch() {
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        RecyclerView timeRv = activity.findViewById(R.id.member_time_rv);
        RadioButton wx = activity.findViewById(R.id.member_pay_wx);
        // The plans and the default pay method both arrive asynchronously, so launch waits for all
        // three conditions.
        waitFor(() -> timeRv.getAdapter() != null && timeRv.getAdapter().getItemCount() == 4 && wx.isChecked());
        // The width is exactly 1000 and the height at most 2000. The layout then creates the rows
        // that getChildAt returns.
        timeRv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        timeRv.layout(0, 0, 1000, 2000);
        return activity;
    }
}
