/*
 * Drives the banner in the recommended feed's header. The banner's current picture opens the
 * 发布融资需求 form in a PopupWindow. One test publishes as certified user 10002 and expects the popup
 * to close after the 提交成功 toast. The other walks the gates: with no user the banner opens login,
 * and an uncertified user goes to registration. For a locally certified user, an empty project
 * gets an immediate 请填写项目 toast, and a full form gets the server's register dialog while the popup
 * stays shown. feed waits for the header, bannerClick lays the banner out and clicks it, and fill
 * picks project, round and currency.
 */
package com.mitazo.geniedata.ui.main.home.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.response.SearchItemResponseBean;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.HomeTabTest;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a financing need from the banner of the recommended feed (certified users only). */
public class HomeRecommendFinancingTest extends HomeTabTest {

    @Test
    public void certifiedUserPublishesFinancingNeed() {
        MainActivity activity = launchMain("10002", true);
        HomeRecommendAdapter adapter = feed(activity);
        PopupWindow popup = openFromBanner(activity, adapter);
        fill(activity, popup);
        ((EditText) popup.getContentView().findViewById(R.id.financing_money_value)).setText("3000");
        popup.getContentView().findViewById(R.id.submit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit dismisses the form.
        assertFalse(popup.isShowing());
    }

    @Test
    public void financingNeedGates() {
        MainActivity activity = launchMain(null, false);
        HomeRecommendAdapter adapter = feed(activity);
        // With no user id saved, the banner leads to the login screen.
        bannerClick(adapter);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The user id is saved but the certified flag is not, so the next click leads to
        // registration.
        SprefUtils.saveUserId(app, "10001");
        bannerClick(adapter);
        assertEquals(MineRegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the app thinks 10001 is certified: an empty project is refused on the spot, the server refuses the rest (703)
        SprefUtils.saveIsAuth(app, true);
        PopupWindow popup = openFromBanner(activity, adapter);
        // The empty project is refused locally, so the toast is read without waiting.
        popup.getContentView().findViewById(R.id.submit).performClick();
        assertEquals("请填写项目", ShadowToast.getTextOfLatestToast());
        fill(activity, popup);
        ((EditText) popup.getContentView().findViewById(R.id.financing_money_value)).setText("500");
        popup.getContentView().findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.register_bottom) != null);
        // After the server's refusal the form is still shown.
        assertTrue(popup.isShowing());
    }

    private HomeRecommendAdapter feed(MainActivity activity) {
        HomeRecommendFragment fragment = page(activity, HomeRecommendFragment.class, 0);
        RecyclerView rv = fragment.getView().findViewById(R.id.home_recommend_recycler);
        HomeRecommendAdapter adapter = (HomeRecommendAdapter) rv.getAdapter();
        // bannerClick reads the adapter's header layout, so the test waits until the adapter has
        // one.
        waitFor(adapter::hasHeaderLayout);
        return adapter;
    }

    /** Clicks the banner's first picture (type 2: publish a financing need). */
    private static void bannerClick(HomeRecommendAdapter adapter) {
        Banner banner = adapter.getHeaderLayout().findViewById(R.id.home_banner);
        // The banner is measured and laid out at 1000 by 400. Until a RecyclerView is laid out it
        // has no view holders, and findViewHolderForAdapterPosition would return null.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1000, 400);
        // Child 0 of the ViewPager2 is taken as its inner RecyclerView, whose holders are the
        // banner pictures.
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The click goes to the holder at the pager's current item, which is the first picture,
        // type 2 per the method comment.
        pager.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
    }

    private PopupWindow openFromBanner(MainActivity activity, HomeRecommendAdapter adapter) {
        bannerClick(adapter);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertEquals("发布融资需求", ((TextView) popup.getContentView().findViewById(R.id.financing_publish_title)).getText().toString());
        return popup;
    }

    /** Picks the project (search screen's result), the first round and the currency. */
    private void fill(MainActivity activity, PopupWindow popup) {
        View form = popup.getContentView();
        form.findViewById(R.id.financing_product).performClick();
        // The search screen is started for a result, so receiveResult can route the answer back to
        // the form with code 1004.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchProductActivity.class.getName(), search.getComponent().getClassName());
        // The picked project travels as a bean under "search_product_bean", and the form shows its
        // product name.
        SearchItemResponseBean.ListBean bean = new SearchItemResponseBean.ListBean();
        bean.setProduct("深蓝智驾");
        bean.setTicket("prod_shenlan");
        shadowOf(activity).receiveResult(search, 1004, new Intent().putExtra("search_product_bean", bean));
        assertEquals("深蓝智驾", ((TextView) form.findViewById(R.id.financing_product_value)).getText().toString());

        // The previous dialog is kept so the wait below can tell when a new dialog, the rounds
        // picker, appears.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.financing_turn).performClick(); // one tap loads the rounds and shows them
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // 确定 accepts the picker's preselected entry, which the assertion shows to be 天使轮.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("天使轮", ((TextView) form.findViewById(R.id.financing_turn_value)).getText().toString());
        form.findViewById(R.id.financing_currency).performClick();
        // The currency picker is read right after the click, with no wait, and its preselected
        // entry is 人民币.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("人民币", ((TextView) form.findViewById(R.id.financing_currency_value)).getText().toString());
    }
}
