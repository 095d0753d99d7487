/*
 * Drives the financing-need screen end to end against the stub server. A certified user sees two
 * existing needs, opens the popup form from the header button, picks a product through the search
 * screen's result, then picks a round and a currency and types an amount. After submitting, the
 * new need must head the list with its text built from the chosen values. A second test shows that
 * for an uncertified user the same header button opens the registration screen instead of the
 * form.
 */
package com.mitazo.geniedata.ui.mine_financing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;
import com.mitazo.geniedata.ui.main.mine.MineTest;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineFinancingActivityTest extends MineTest {

    @Test
    public void publishAFinancingNeedAndSeeItUnderReview() {
        login("10002", "0", true);
        MineFinancingActivity activity = Robolectric.buildActivity(MineFinancingActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        // Two needs must load before the form is used, so that the growth to three later can only
        // come from the submit.
        waitFor(() -> rv.getAdapter() != null && ((MineFinancingAdapter) rv.getAdapter()).getData().size() == 2);
        assertEquals("云智医疗", ((MineFinancingAdapter) rv.getAdapter()).getItem(0).getProduct());

        activity.findViewById(R.id.include_header_last_iv).performClick();
        // The form is a popup window, not part of the activity's layout, so its views are looked
        // up through the latest popup's content view.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        form.findViewById(R.id.financing_product).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), search.getComponent().getClassName());
        SearchItemResponseBean.ListBean product = new SearchItemResponseBean.ListBean();
        product.setProduct("云海数据");
        product.setTicket("pd_yunhai");
        // Stands in for the search screen's answer: request code 1004 and the extra key
        // "search_product_bean" are what the activity's result handling reads to fill the product
        // field.
        shadowOf(activity).receiveResult(search, 1004, new Intent().putExtra("search_product_bean", product));
        form.findViewById(R.id.financing_turn).performClick(); // one tap loads the rounds and shows them
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Index 5 of the round choices must be the round shown as B轮, which the assertion below
        // checks on the form.
        pick(5);
        form.findViewById(R.id.financing_currency).performClick();
        // Index 0 of the currency choices is the one that makes the list text read "6000万" below.
        pick(0);
        ((EditText) form.findViewById(R.id.financing_money_value)).setText("6000");
        assertEquals("B轮", ((TextView) form.findViewById(R.id.financing_turn_value)).getText().toString());
        form.findViewById(R.id.submit).performClick();

        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads after the success toast, so it is waited on separately until it holds
        // three needs.
        waitFor(() -> ((MineFinancingAdapter) rv.getAdapter()).getData().size() == 3);
        assertEquals("云海数据", ((TextView) item(rv, 0).findViewById(R.id.product_title)).getText().toString());
        // The content line joins the picked round and the typed amount with the unit: round B轮 and
        // amount 6000 give "B轮 6000万".
        assertEquals("B轮 6000万", ((TextView) item(rv, 0).findViewById(R.id.product_content)).getText().toString());
        // The tag was not entered on the form, so this value comes from the product data behind
        // the listed need.
        assertEquals("企业服务", ((TextView) item(rv, 0).findViewById(R.id.product_tag)).getText().toString());
    }

    @Test
    public void publishingNeedsCertification() {
        // With these login arguments the list stays empty and publishing is refused.
        login("10001", "0", false);
        MineFinancingActivity activity = Robolectric.buildActivity(MineFinancingActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(0, ((MineFinancingAdapter) rv.getAdapter()).getData().size());
        // The uncertified user is sent to the registration screen instead of getting the popup
        // form.
        activity.findViewById(R.id.include_header_last_iv).performClick();
        assertEquals(MineRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
