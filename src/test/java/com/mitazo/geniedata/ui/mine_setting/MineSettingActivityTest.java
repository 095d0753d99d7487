/*
 * Covers the settings screen. One test checks the cache size, clears it, changes the font size
 * through a number picker, and opens the two policy pages. The other test logs out, cancels an
 * account and then checks what a logged-out user sees. clickItem lays out the list before clicking
 * a row, and find walks the view tree for dialog views that have no id lookup here.
 */
package com.mitazo.geniedata.ui.mine_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.mine.MineAdapter;
import com.mitazo.geniedata.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MineSettingActivityTest extends AppTest {

    /**
     * Shared context for the preference store, the cache folder and the shadow that records
     * started activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void clearCacheFontSizeAndPolicyPages() throws IOException {
        SprefUtils.saveUserId(app, "10001");
        File cached = new File(app.getCacheDir(), "image_cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3072 zero bytes make the cache exactly 3 KB: 3072 / 1024 = 3.00, shown as "3.00KB"
            // below.
            out.write(new byte[3072]);
        }
        MineSettingActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        MineAdapter adapter = (MineAdapter) list.getAdapter();
        assertEquals("3.00KB", adapter.getItem(0).getValue());

        clickItem(list, 0);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // After clearing, the size text changes to "0K", a different format from the non-empty
        // size.
        assertEquals("0K", adapter.getItem(0).getValue());

        clickItem(list, 1);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ((NumberPicker) find(decor, NumberPicker.class, null)).setValue(3);
        find(decor, TextView.class, "确定").performClick();
        assertEquals(3, SprefUtils.loadTextSize(activity));
        assertEquals("超大", adapter.getItem(1).getValue());
        // Text size 3 maps to a font scale of 1.2 in the activity's configuration.
        assertEquals(1.2f, activity.getResources().getConfiguration().fontScale, 0.001f);

        clickItem(list, 2);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The policy pages are web pages whose address is passed in the "news_article_id" extra,
        // not an article id.
        assertTrue(privacy.getStringExtra("news_article_id").contains("privacy-android"));
        clickItem(list, 3);
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("news_article_id").endsWith("user-protocol"));
    }

    @Test
    public void logOutAndCancelAccountClearTheUserAndRestartMain() {
        SprefUtils.saveIsSelectPrefer(app, true);
        SprefUtils.saveUserId(app, "10001");
        open().findViewById(R.id.mine_setting_exit).performClick();
        assertEquals("", SprefUtils.loadUserId(app));
        // Logging out clears the user id but keeps the preference-selected flag, so the preference
        // step is not shown again.
        assertTrue(SprefUtils.loadIsSelectPrefer(app));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK on the main intent drops the settings screen and anything under it from the
        // back stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        SprefUtils.saveUserId(app, "10002");
        RecyclerView list = open().findViewById(R.id.recycler_view);
        // Row 4, the account-cancel row, is listed only when a user is logged in.
        assertEquals("账号注销", ((MineAdapter) list.getAdapter()).getItem(4).getTitle());
        clickItem(list, 4);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals("", SprefUtils.loadUserId(app));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // logged out: neither log-out nor cancel is offered
        MineSettingActivity loggedOut = open();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.mine_setting_exit).getVisibility());
        // Logged out, the list has four rows (rows 0 to 3 above) and the log-out button is hidden.
        assertEquals(4, ((RecyclerView) loggedOut.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Builds a fresh settings screen and waits for its adapter, since the rows are set after setup
     * returns.
     */
    private MineSettingActivity open() {
        MineSettingActivity activity = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so getChildAt would
     * return null. A 1000 by 2000 pixel layout is large enough for every settings row, which keeps
     * adapter position and child index the same.
     */
    private static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(position).performClick();
    }

    /**
     * Depth-first search that returns the first view of the given type. When text is not null, the
     * view must also be a TextView showing exactly that text. Returns null when nothing matches.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
