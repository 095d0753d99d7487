/*
 * Checks that a membership bought in the member centre appears in the order list. The order id is
 * marked paid on the stub server before the pay button is pressed, so the purchase completes and
 * the stored role changes to "2". The order screen must then list that single order with its plan
 * title, id, amount and a pay time in date form.
 */
package com.mitazo.geniedata.ui.mine_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.stub.server.MemberEndpoints;
import com.mitazo.geniedata.ui.main.mine.MineTest;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MineOrderActivityTest extends MineTest {

    /** The SVIP plan bought in the member centre (the test marks the order paid) is listed with its pay time. */
    @Test
    public void theOrderMadeInTheMemberCentreIsListed() {
        login("10001", "0", false);
        // Marking must come before the pay click, so the order the click creates is already paid
        // when its status is read.
        MemberEndpoints.markPaid("GD100010001");
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        RecyclerView plans = center.findViewById(R.id.member_time_rv);
        RadioButton wx = center.findViewById(R.id.member_pay_wx);
        // Waits for all four plans and for the WeChat pay option to be preselected, since the pay
        // button uses the current plan and pay method.
        waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 4 && wx.isChecked());
        center.findViewById(R.id.member_pay_button).performClick();
        // The stored role changing to "2" is the sign that the payment went through; the order
        // list is opened only after that.
        waitFor(() -> "2".equals(SprefUtils.loadRole(RuntimeEnvironment.getApplication())));

        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> rv.getAdapter() != null && ((MineOrderAdapter) rv.getAdapter()).getData().size() == 1);
        assertEquals("SVIP年度会员", ((TextView) item(rv, 0).findViewById(R.id.order_title_tv)).getText().toString());
        assertEquals("GD100010001", ((TextView) item(rv, 0).findViewById(R.id.order_id_value)).getText().toString());
        assertEquals("1998", ((TextView) item(rv, 0).findViewById(R.id.order_money_value)).getText().toString());
        // The pay time must begin with a date such as 2026-12-05 followed by a space, which shows
        // the pay time was filled in.
        assertTrue(((TextView) item(rv, 0).findViewById(R.id.order_time_value)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*"));
    }
}
