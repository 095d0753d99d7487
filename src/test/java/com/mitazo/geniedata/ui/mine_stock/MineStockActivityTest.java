/*
 * Checks that a shareholder user (login for user 10003) can publish a share-sale post from the
 * popup form on the stock screen. The test picks the product through a faked search result,
 * chooses a type and a currency, and types an amount. After the success toast the list grows from
 * one post to two, and the new post is at the top with its product, description and amount.
 */
package com.mitazo.geniedata.ui.mine_stock;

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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MineStockActivityTest extends MineTest {

    @Test
    public void publishASharePostAndSeeItUnderReview() {
        login("10003", "0", true);
        MineStockActivity activity = Robolectric.buildActivity(MineStockActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        // One existing post must load first, so the later count of two proves the submit added a
        // post.
        waitFor(() -> rv.getAdapter() != null && ((MineStockAdapter) rv.getAdapter()).getData().size() == 1);

        activity.findViewById(R.id.include_header_last_iv).performClick();
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        form.findViewById(R.id.financing_product).performClick();
        SearchItemResponseBean.ListBean product = new SearchItemResponseBean.ListBean();
        product.setProduct("绿能储能");
        product.setTicket("pd_lvneng");
        // Request code 1004 and the "search_product_bean" extra are what the activity's result
        // handling reads, the same as on the financing form.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1004,
                new Intent().putExtra("search_product_bean", product));
        form.findViewById(R.id.financing_type).performClick();
        // Index 1 of the type choices and index 0 of the currencies are the choices these
        // assertions expect.
        pick(1);
        form.findViewById(R.id.financing_currency).performClick();
        pick(0);
        ((EditText) form.findViewById(R.id.financing_money_value)).setText("300");
        form.findViewById(R.id.submit).performClick();

        waitFor(() -> "委托成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> ((MineStockAdapter) rv.getAdapter()).getData().size() == 2);
        assertEquals("绿能储能", ((TextView) item(rv, 0).findViewById(R.id.product_title)).getText().toString());
        // The description is not typed on the form, so it comes from the chosen product's data.
        assertEquals("工商业储能系统", ((TextView) item(rv, 0).findViewById(R.id.product_content)).getText().toString());
        // The typed amount 300 is shown with the unit: "300万".
        assertEquals("300万", ((TextView) item(rv, 0).findViewById(R.id.product_desc)).getText().toString());
    }
}
