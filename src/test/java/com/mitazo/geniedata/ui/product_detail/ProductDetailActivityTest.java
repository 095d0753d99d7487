/*
 * Drives the product detail screen under Robolectric, opening it the way the app does:
 * DetailUtils.toProductDetail starts an intent on the application context, the test pops that
 * intent from the shadow application and builds the activity from it. Each test then polls with
 * waitFor until the asynchronous loads fill the views, clicks the bottom-bar actions and checks
 * text, toasts, dialogs and the next activity started. Login state is written through SprefUtils
 * before the screen opens, and where a role matters MemberEndpoints.setRole gives the stub server
 * the same role, so local gates and server answers agree.
 */
package com.mitazo.geniedata.ui.product_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.stub.server.MemberEndpoints;
import com.mitazo.geniedata.ui.LibraryTest;
import com.mitazo.geniedata.ui.large_image.LargeImageActivity;
import com.mitazo.geniedata.ui.product_library.ProductLibraryActivity;
import com.mitazo.geniedata.ui.team_member.TeamMemberActivity;
import com.mitazo.geniedata.util.DetailUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailActivityTest extends LibraryTest {

    /**
     * Every started intent checked here is read from this context's shadow, because DetailUtils
     * and the detail screen start activities on it.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * getNextStartedActivity removes the intent it returns, so later checks in the same test only
     * see activities started after the screen opened.
     */
    private ProductDetailActivity open(String ticket) {
        DetailUtils.toProductDetail(app, ticket);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    @Test
    public void certifiedUserSeesProductCollectsAndEntrusts() {
        // User 10002 gets role "1" on the stub server and in preferences, together with the auth
        // flag, so the detail loads for a certified member with entrust rights.
        MemberEndpoints.setRole("10002", "1");
        SprefUtils.saveUserId(app, "10002");
        SprefUtils.saveIsAuth(app, true);
        SprefUtils.saveRole(app, "1");
        ProductDetailActivity activity = open("pd_xiaoyu");
        TextView title = activity.findViewById(R.id.product_title);
        // The team section is taken by position, as the sixth child of the content layout; a
        // change in that layout's child order breaks this lookup.
        View team = ((ViewGroup) activity.findViewById(R.id.product_detail_content)).getChildAt(5);
        TextView teamAll = team.findViewById(R.id.detail_header_all_text);
        // Both the title and the team header's count are waited for, so the count assertion never
        // runs against a header that has not been filled yet.
        waitFor(() -> "小鱼易连".equals(title.getText().toString()) && teamAll.getText().length() > 0);
        assertEquals("全部(4)", teamAll.getText().toString());

        activity.findViewById(R.id.bottom_collection).performClick();
        TextView collect = activity.findViewById(R.id.bottom_collection_tv);
        waitFor(() -> "已收藏".equals(collect.getText().toString()));

        activity.findViewById(R.id.bottom_entrust).performClick();
        // The entrust dialog appears after a server round trip, so the wait also needs the
        // dialog's own times view; until then the latest dialog may be missing or be some other
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.entrust_times) != null);
        TextView times = ShadowDialog.getLatestDialog().findViewById(R.id.entrust_times);
        assertEquals("总共可委托联系3次，剩余1次。", times.getText().toString());   // mine_entrust.json
        ShadowDialog.getLatestDialog().findViewById(R.id.entrust_sure).performClick();
        TextView entrust = activity.findViewById(R.id.bottom_entrust_tv);
        // After the dialog is confirmed, the bottom label switches to the pending state and a
        // toast confirms the request.
        waitFor(() -> "等待处理".equals(entrust.getText().toString()));
        assertEquals("委托联系已提交，请等待", ShadowToast.getTextOfLatestToast());

        team.findViewById(R.id.detail_header_all).performClick();
        // The "all" link of the team header passes the detail's own ticket under
        // team_member_ticket.
        Intent members = shadowOf(app).getNextStartedActivity();
        assertEquals(TeamMemberActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("pd_xiaoyu", members.getStringExtra("team_member_ticket"));
    }

    @Test
    public void longScreenshotOpensLargeImage() {
        // The storage permissions are granted before the screenshot click, so the test runs the
        // path where the permission is already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProductDetailActivity activity = open("pd_huiyi");
        TextView title = activity.findViewById(R.id.product_title);
        waitFor(() -> "会易通".equals(title.getText().toString()));
        activity.findViewById(R.id.bottom_cut).performClick();
        // getNextStartedActivity consumes what it returns, so the one-element array keeps the
        // intent from the first poll that finds it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LargeImageActivity.class.getName(), started[0].getComponent().getClassName());
        LargeImageActivity large = Robolectric.buildActivity(LargeImageActivity.class, started[0]).setup().get();
        // A drawable on the large image view shows the captured screenshot reached
        // LargeImageActivity through the intent.
        assertNotNull(((ImageView) large.findViewById(R.id.large_image_view)).getDrawable());
    }

    /** The system rebuilds the screen (as after process death): the restored detail loads its product again. */
    @Test
    public void restoredDetailLoadsAgain() {
        DetailUtils.toProductDetail(app, "pd_huiyi");
        ActivityController<ProductDetailActivity> detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // recreate destroys the activity and builds a new instance from the same intent, and the
        // title is read from that new instance, so the test passes only if the rebuilt screen
        // loads its product again.
        TextView title = detail.recreate().get().findViewById(R.id.product_title);
        waitFor(() -> "会易通".equals(title.getText().toString()));
    }

    @Test
    public void firstLibraryRowOpensItsListedProduct() {
        SprefUtils.saveUserId(app, "10001");
        ProductLibraryActivity library = Robolectric.buildActivity(ProductLibraryActivity.class).setup().get();
        RecyclerView list = library.findViewById(R.id.recycler_view);
        // Six rows is the full library list for user 10001, so the click below runs only after the
        // list has loaded.
        waitFor(() -> data(list).size() == 6);
        clickRow(list, "深智科技"); // lib_products' first row, in no detail file
        // The row click starts the detail through the application, and started returns that intent
        // for ProductDetailActivity.
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, started(ProductDetailActivity.class)).setup().get();
        TextView title = activity.findViewById(R.id.product_title);
        waitFor(() -> "深智科技".equals(title.getText().toString()));
        assertEquals("工业视觉检测平台", ((TextView) activity.findViewById(R.id.product_content)).getText().toString());
        assertEquals("B轮", ((TextView) activity.findViewById(R.id.product_tag)).getText().toString());
        // The title, content and tag checked above come from the list row the user clicked; the
        // entrust label shows that entrusting is not offered.
        waitFor(() -> "不支持委托".equals(((TextView) activity.findViewById(R.id.bottom_entrust_tv)).getText().toString()));
        // No "暂无数据" toast may appear, so the detail must not report its data as missing.
        assertFalse(ShadowToast.showedToast("暂无数据"));
    }
}
