/*
 * Opens the Mine tab of MainActivity and exercises MineFragment's tool grid by adapter position: 8
 * is share, 9 is rate and 11 is update. Share opens a popup whose copy action puts the app link on
 * the clipboard. Rate starts an activity with a market intent. For update, the test waits until
 * item 11 is flagged red, then opens its MaterialDialog. It replaces the DownloadService binding
 * with a binder that reports 512 of 1024 bytes at once, so pressing 更新 must show 50/100.
 */
package com.mitazo.geniedata.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.util.download.DownloadService;
import com.mitazo.geniedata.util.download.UpdateAppBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineToolsTest extends MineTest {

    @Test
    public void toolsShareRateAndUpdate() {
        // The agreement and preference flags are stored before the activity is built, so that its
        // creation sees them.
        SprefUtils.saveIsAgree(RuntimeEnvironment.getApplication(), true);
        SprefUtils.saveIsSelectPrefer(RuntimeEnvironment.getApplication(), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_bottom)).getChildAt(4).performClick();
        // fragment() also searches child fragment managers, and the test waits for both the
        // fragment and its view, since the tab's fragment is attached asynchronously.
        waitFor(() -> fragment(activity, MineFragment.class) != null && fragment(activity, MineFragment.class).getView() != null);
        RecyclerView tools = fragment(activity, MineFragment.class).getView().findViewById(R.id.tool_rv);
        // The tool list gets its adapter later than the view exists, so the adapter is awaited
        // before the cast.
        waitFor(() -> tools.getAdapter() != null);
        MineToolAdapter adapter = (MineToolAdapter) tools.getAdapter();

        // share: the share panel; copying puts the app's link on the clipboard
        item(tools, 8).performClick();
        // The share panel is a PopupWindow, read from the application shadow's latest popup.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.popup_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://news.sharelink.example/download/app", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // rate: the app's page in the market
        item(tools, 9).performClick();
        // getNextStartedActivity consumes the market intent that the rate tool started.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.mitazo.geniedata", market.getDataString());

        // update: the stand-in's latest version is newer than 2.5.0, so the tool offers it
        waitFor(() -> adapter.getItem(11).isShowRed());
        item(tools, 11).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(true, update instanceof MaterialDialog && update.isShowing());

        // 更新: DownloadService downloads (here it has got half of the file) and the dialog shows the percent
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Makes bindService for DownloadService hand back this binder, so start never downloads
        // anything and reports progress straight away.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.new DownloadBinder() {
                    @Override
                    public void start(Context context, UpdateAppBean updateApp, DownloadService.DownloadCallback callback) {
                        // 512 of 1024 bytes is half the file, which the dialog is expected to show
                        // as 50/100.
                        callback.onProgress(512, 1024);
                    }
                });
        clickText(update.getWindow().getDecorView(), "更新");
        // The latest dialog is read again, because the progress may be shown in a different dialog
        // from the one the click was made on.
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "50/100") != null);
    }
}
