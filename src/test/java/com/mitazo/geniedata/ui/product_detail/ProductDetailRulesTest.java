/*
 * Checks the gates in front of the product detail's actions and the field checks of its trade
 * popups. A guest is sent to phone login and an uncertified free member to the certification page,
 * customer service opens without any login, a used-up entrust quota sends a member to the member
 * center, and an unknown product shows the empty view. Each test opens the detail through open,
 * which waits until the first load has settled one way or the other. Popups and pickers are
 * reached through Robolectric's latest popup window and latest dialog, so the order of clicks
 * decides which one is inspected.
 */
package com.mitazo.geniedata.ui.product_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.stub.server.MemberEndpoints;
import com.mitazo.geniedata.ui.customer_service.CustomerServiceActivity;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;
import com.mitazo.geniedata.util.DetailUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gates and checks the product detail's actions rest on. */
public class ProductDetailRulesTest extends AppTest {

    /**
     * The started intents and popup windows checked below are all read from this context's shadow.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * open returns once the entrust label shows its default text or the empty view is visible, so
     * it works for products that load and for ones the server does not know.
     */
    private ProductDetailActivity open(String ticket) {
        DetailUtils.toProductDetail(app, ticket);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView entrust = activity.findViewById(R.id.bottom_entrust_tv);
        waitFor(() -> "委托联系".equals(entrust.getText().toString()) || activity.findViewById(R.id.product_empty_view).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void guestAndUncertifiedUserMeetTheGates() {
        ProductDetailActivity activity = open("pd_xiaoyu");
        activity.findViewById(R.id.bottom_track).performClick();             // the server answers 702
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The login page is started right after the "please log in" toast, and
        // getNextStartedActivity takes it off the queue.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.bottom_service).performClick();           // customer service needs no login
        Intent service = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());
        // The product's ticket travels inside the serialized request bean, not as a plain string
        // extra.
        assertEquals("pd_xiaoyu", ((SendMsgBodyRequestBean) service.getSerializableExtra("custom_request")).getTicket());

        SprefUtils.saveUserId(app, "10001");                                   // free member, not certified
        SprefUtils.saveRole(app, "0");
        activity.findViewById(R.id.bottom_entrust).performClick();
        // No wait comes before this assertion, so the redirect for role "0" has to happen during
        // the click itself.
        assertEquals(MineRegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ProductDetailActivity unknown = open("pd_none");                      // 404: "no value" view
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.product_empty_view).getVisibility());
    }

    @Test
    public void tradeNeedsCheckTheirFieldsThenPost() {
        // This user is logged in and certified, but no role is saved.
        SprefUtils.saveUserId(app, "10002");
        SprefUtils.saveIsAuth(app, true);
        ProductDetailActivity activity = open("pd_xiaoyu");
        TextView stock = activity.findViewById(R.id.stock_value);
        // The stock value is waited for so the sell popup opens on a fully loaded detail.
        waitFor(() -> "2000万".equals(stock.getText().toString()));
        activity.findViewById(R.id.stock_sell).performClick();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();

        // The popup checks its fields in order: currency first, then amount; each failed check
        // stops at its toast.
        pop.findViewById(R.id.submit).performClick();
        assertEquals("请选择币种", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.financing_currency).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker without moving it fills the currency field with the value asserted
        // next.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("人民币", ((TextView) pop.findViewById(R.id.financing_currency_value)).getText().toString());
        pop.findViewById(R.id.submit).performClick();                         // an empty amount
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        ((EditText) pop.findViewById(R.id.financing_money_value)).setText("800");
        pop.findViewById(R.id.submit).performClick();
        waitFor(() -> "委托成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.financing_contract).performClick();        // the financing round: a clue
        View clue = shadowOf(app).getLatestPopupWindow().getContentView();
        // This popup arrives with the detail's financing amount already filled in, and submitting
        // it needs no further input.
        assertEquals("3亿人民币", ((TextView) clue.findViewById(R.id.financing_money_value)).getText().toString());
        clue.findViewById(R.id.submit).performClick();
        waitFor(() -> "联系成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void usedUpEntrustQuotaSendsVipToMemberCenter() {
        MemberEndpoints.setRole("10002", "1");                                 // annual VIP: 3 in total, 2 used (Mine's list)
        SprefUtils.saveUserId(app, "10002");
        SprefUtils.saveIsAuth(app, true);
        SprefUtils.saveRole(app, "1");
        // Entrusting this product takes the last entrust this member has left, so the next entrust
        // on another product finds the quota used up.
        ProductDetailActivity activity = open("pd_yunche");
        activity.findViewById(R.id.bottom_entrust).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.entrust_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.entrust_sure).performClick();
        TextView entrust = activity.findViewById(R.id.bottom_entrust_tv);
        waitFor(() -> "等待处理".equals(entrust.getText().toString()));
        // A second detail activity is opened for another product, and its entrust button is the
        // one clicked below.
        View entrustLvxing = open("pd_lvxing").findViewById(R.id.bottom_entrust);
        // Lambdas can only capture effectively final locals, so the found intent and the time of
        // the last click are kept in one-element arrays.
        Intent[] next = new Intent[1];
        long[] clickedAt = {0};
        waitFor(() -> {
            // The click is repeated at most once every two seconds until some activity start is
            // seen, and that intent must be the member center.
            if (System.currentTimeMillis() - clickedAt[0] > 2000) { // a click ButterKnife's guard dropped is made again
                clickedAt[0] = System.currentTimeMillis();
                entrustLvxing.performClick();
            }
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertEquals(MemberCenterActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * Depth-first search in pre-order: returns the first TextView whose text equals the given
     * string, or null if none of the subtree matches; contentEquals compares the CharSequence
     * without converting it to a String.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
