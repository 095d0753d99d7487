/*
 * Robolectric tests for the exchange tab, which is tab 3 of MainActivity, run against StubServer.
 * They cover four things: the sell list pages and caches its first page, a buy intent goes out
 * with a picked photo, a sell post is published with a project chosen on the search screen, and
 * publishing is gated on login, certification and amount. Each test starts MainActivity through
 * MainTabs.start with a user id and a certified flag. It then drives the StockFragment children of
 * ExchangeFragment, picked by their order among that fragment's child fragments. Loads finish
 * asynchronously, so the helpers poll with waitFor until fragments, views and adapters exist. The
 * forms are PopupWindows, read back through the application shadow's latest popup.
 */
package com.mitazo.geniedata.ui.main.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.entity.LocalMedia;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.stub.server.StubServer;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.MainTabs;
import com.mitazo.geniedata.ui.main.exchange.stock.StockAdapter;
import com.mitazo.geniedata.ui.main.exchange.stock.StockFragment;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class ExchangeTabTest extends AppTest {

    /** 老股 出售: the list pages 20 at a time; its first page is cached (greenDAO) and shows with the server down. */
    @Test
    public void sellListPagesAndCache() {
        // User 10002 is certified. Index 0 is the first StockFragment, the sell (出售) list.
        MainActivity main = MainTabs.start("10002", true);
        StockFragment sell = openExchange(main, 0);
        // The first page holds 20 rows. loadMoreToLoading asks for the next page, and the wait for
        // 23 rows means that page adds 3 (20 + 3 = 23).
        waitFor(() -> rows(sell).size() == 20);
        assertEquals("转让500万", rows(sell).get(0).getAmount());
        // This check runs before load-more, so the greenDAO table holds exactly the 20 rows of the
        // first page.
        assertEquals(20, BaseApplication.getDaoSession().getSharesSaleDataDao().loadAll().size());
        adapter(sell).getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> rows(sell).size() == 23);

        // With the server stopped, the second activity's request cannot succeed, so the 20 rows
        // and the first amount it shows must come from the greenDAO cache.
        StubServer.stop();
        MainActivity offline = MainTabs.start("10002", true);
        StockFragment cached = openExchange(offline, 0);
        waitFor(() -> rows(cached).size() == 20);
        assertEquals("转让500万", rows(cached).get(0).getAmount());
    }

    /** A sell post → buy intent with a business-card photo (saveCard) → saveSharesLog; it heads the 求购 list. */
    @Test
    public void buyIntentWithBusinessCard() throws Exception {
        MainActivity main = MainTabs.start("10002", true);
        StockFragment sell = openExchange(main, 0);
        waitFor(() -> rows(sell).size() == 20);
        // Clicking the first sell row opens the buy-intent form as a popup, already filled with
        // that row's project.
        MainTabs.list(sell, R.id.recycler_view).getChildAt(0).performClick();
        View form = latestPopup().getContentView();
        assertEquals("深蓝智驾", ((TextView) form.findViewById(R.id.financing_product_value)).getText().toString());

        // The storage permissions are granted up front, so the picture click goes on to start an
        // activity, which is then read back as the gallery intent.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Earlier started intents are cleared so that getNextStartedActivity returns the one from
        // this click.
        shadowOf(main).clearNextStartedActivities();
        form.findViewById(R.id.register_image_iv).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        // A small temp file serves as the picked picture. Its path is set as both the path and the
        // real path of the LocalMedia.
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's answer is delivered as RESULT_OK, with the media list under
        // "extra_result_media", routed back to the gallery intent.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // Once the picture is taken, the image view shows and the placeholder text view is gone.
        waitFor(() -> form.findViewById(R.id.register_image_iv).getVisibility() == View.VISIBLE
                && form.findViewById(R.id.register_image_tv).getVisibility() == View.GONE);

        ((EditText) form.findViewById(R.id.financing_money_value)).setText("100");
        ((EditText) form.findViewById(R.id.financing_name_edit)).setText("王投资");
        ((EditText) form.findViewById(R.id.financing_agency_edit)).setText("精灵资本");
        ((EditText) form.findViewById(R.id.financing_phone_value)).setText("13800000002");
        ((EditText) form.findViewById(R.id.financing_email_value)).setText("wang@example.com");
        // The request is asynchronous, so the test waits for the success toast rather than
        // asserting right away.
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "委托成功".equals(ShadowToast.getTextOfLatestToast()));

        StockFragment buy = openSubTab(main, "求购", 1); // 求购: its 6 posts and the new one first
        waitFor(() -> rows(buy).size() == 7);
        // The typed amount "100" is listed as "求购100万": the list's prefix plus the unit 万.
        assertEquals("求购100万", rows(buy).get(0).getAmount());
        assertEquals("深蓝智驾", rows(buy).get(0).getProduct());
    }

    /** The publish button: type 转让, the project picked through SearchProductActivity (result 1004); the post heads the sell list. */
    @Test
    public void publishSellPostPickingProduct() {
        MainActivity main = MainTabs.start("10002", true);
        StockFragment sell = openExchange(main, 0);
        waitFor(() -> rows(sell).size() == 20);
        // The floating button opens the publish form, titled 老股交易.
        main.findViewById(R.id.fab).performClick();
        View form = latestPopup().getContentView();
        assertEquals("老股交易", ((TextView) form.findViewById(R.id.financing_publish_title)).getText().toString());

        // The type picker opens, and MainTabs.confirmPicker accepts its choice, which is 转让 per
        // the test's comment.
        form.findViewById(R.id.financing_type).performClick();
        MainTabs.confirmPicker();
        shadowOf(main).clearNextStartedActivities();
        form.findViewById(R.id.financing_product).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), search.getComponent().getClassName());
        // The search screen answers with result code 1004 and the bean from
        // MainTabs.pickProduct("量子"). The form then shows the full project name.
        shadowOf(main).receiveResult(search, 1004, MainTabs.pickProduct("量子"));
        assertEquals("量子芯途", ((TextView) form.findViewById(R.id.financing_product_value)).getText().toString());
        form.findViewById(R.id.financing_currency).performClick();
        MainTabs.confirmPicker();
        ((EditText) form.findViewById(R.id.financing_money_value)).setText("300");
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "委托成功".equals(ShadowToast.getTextOfLatestToast()));

        // The sell list reloads its first page, so the new post can be expected at position 0 with
        // amount "转让300万".
        sell.startRefresh();
        waitFor(() -> "量子芯途".equals(rows(sell).get(0).getProduct()));
        assertEquals("转让300万", rows(sell).get(0).getAmount());
    }

    /**
     * Rules: publishing needs login (the login page), then certification on the device (the
     * certification page); a stale certified flag is refused by the server (703: the register dialog);
     * an empty amount is refused on the form ("请输入金额").
     */
    @Test
    public void loginCertificationAndEmptyAmount() {
        // No user id and no certification: the floating button must lead to the login screen.
        MainActivity main = MainTabs.start(null, false);
        StockFragment sell = openExchange(main, 0);
        waitFor(() -> rows(sell).size() == 20);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.fab).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Application app = ApplicationProvider.getApplicationContext();
        // A user id is saved, and the main looper is idled before clicking again.
        SprefUtils.saveUserId(app, "10001");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.fab).performClick();
        // Logged in but not certified on the device, the button leads to MineRegisterActivity
        // instead.
        assertEquals(MineRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The certified flag is set only locally. The server still refuses user 10001 later with
        // 703.
        SprefUtils.saveIsAuth(app, true);
        MainTabs.list(sell, R.id.recycler_view).getChildAt(0).performClick();
        View form = latestPopup().getContentView();
        // An empty amount is refused before any request, so the toast is checked at once, without
        // waitFor.
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        EditText money = form.findViewById(R.id.financing_money_value);
        money.setText("."); // no amount: neither the typing check nor the submit may fail on it
        ((EditText) form.findViewById(R.id.financing_name_edit)).setText("精灵用户");
        ((EditText) form.findViewById(R.id.financing_agency_edit)).setText("精灵");
        ((EditText) form.findViewById(R.id.financing_phone_value)).setText("13800000001");
        ((EditText) form.findViewById(R.id.financing_email_value)).setText("a@example.com");
        // Without the reset, the earlier toast with the same text would pass the next assertion
        // even if this click showed none.
        ShadowToast.reset();
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        money.setText("100");
        form.findViewById(R.id.submit).performClick();
        // With a real amount the request goes out, and the server's refusal shows the toast plus a
        // dialog containing register_bottom.
        waitFor(() -> "请先完成认证".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.register_bottom) != null);
    }

    /**
     * Tab 3 is the exchange tab. The index is the position of the wanted StockFragment among its
     * siblings.
     */
    private static StockFragment openExchange(MainActivity main, int index) {
        MainTabs.clickTab(main, 3);
        return stock(main, index);
    }

    private static StockFragment openSubTab(MainActivity main, String title, int index) {
        ExchangeFragment exchange = MainTabs.find(main, ExchangeFragment.class);
        ((View) MainTabs.findText(exchange.getView(), title).getParent()).performClick();
        return stock(main, index);
    }

    private static StockFragment stock(MainActivity main, int index) {
        // Both the fragment and its view are waited for, because adapter and rows look up the
        // RecyclerView through getView.
        waitFor(() -> stockAt(main, index) != null && stockAt(main, index).getView() != null);
        return stockAt(main, index);
    }

    private static StockFragment stockAt(MainActivity main, int index) {
        ExchangeFragment exchange = MainTabs.find(main, ExchangeFragment.class);
        if (exchange == null || exchange.getView() == null) {
            return null;
        }
        int i = 0;
        // i++ runs only when f is a StockFragment, thanks to short-circuit &&, so index counts
        // StockFragments only. For example, index 1 returns the second StockFragment even if other
        // fragments come between.
        for (androidx.fragment.app.Fragment f : exchange.getChildFragmentManager().getFragments()) {
            if (f instanceof StockFragment && i++ == index) {
                return (StockFragment) f;
            }
        }
        return null;
    }

    /**
     * The result can be null until the fragment sets its adapter.
     */
    private static StockAdapter adapter(StockFragment fragment) {
        return (StockAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    private static java.util.List<com.mitazo.geniedata.data.bean.response.GetSharesSaleListResponseBean.ListBean> rows(StockFragment fragment) {
        // An empty list while no adapter is attached lets waitFor conditions poll without
        // throwing.
        return adapter(fragment) == null ? new ArrayList<>() : adapter(fragment).getData();
    }

    private static PopupWindow latestPopup() {
        // The forms are PopupWindows, so the latest one shown in the application is the form just
        // opened.
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }


}
