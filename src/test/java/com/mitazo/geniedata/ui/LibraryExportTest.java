package com.mitazo.geniedata.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.stub.server.LibraryEndpoints;
import com.mitazo.geniedata.stub.server.MemberEndpoints;
import com.mitazo.geniedata.ui.agency_fa.AgencyFaActivity;
import com.mitazo.geniedata.ui.agency_invest.AgencyInvestActivity;
import com.mitazo.geniedata.ui.agency_invest_list.AgencyInvestListActivity;
import com.mitazo.geniedata.ui.agency_library.AgencyLibraryActivity;
import com.mitazo.geniedata.ui.event_library.EventLibraryActivity;
import com.mitazo.geniedata.ui.fa_library.FaLibraryActivity;
import com.mitazo.geniedata.ui.member_center.MemberCenterActivity;
import com.mitazo.geniedata.ui.person_library.PersonLibraryActivity;
import com.mitazo.geniedata.ui.product_library.ProductLibraryActivity;
import com.mitazo.geniedata.ui.unicorn_library.UnicornLibraryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Export of the library screens: members only, within the daily quota, sent by e-mail. */
public class LibraryExportTest extends LibraryTest {

    @Test
    public void freeMemberIsSentToMemberCenterFromAllNineExportScreens() {
        // Role "0" in the app. The server also has 10001 as a free member.
        login("10001", "0");
        // This screen needs a ticket plus a prefer key, name and value to start.
        Intent agencyInvestList = new Intent(ApplicationProvider.getApplicationContext(), AgencyInvestListActivity.class)
                .putExtra("agency_prefer_ticket", "o_hongshan").putExtra("agency_prefer_key", "scope")
                .putExtra("agency_prefer_name", "人工智能").putExtra("agency_prefer_value", "人工智能");
        Activity[] screens = {
                launch(ProductLibraryActivity.class, null), launch(EventLibraryActivity.class, null),
                launch(AgencyLibraryActivity.class, null), launch(AgencyInvestListActivity.class, agencyInvestList),
                launch(AgencyFaActivity.class, new Intent().putExtra("fa_ticket", "o_hongshan")),
                launch(AgencyInvestActivity.class, new Intent().putExtra("invest_ticket", "o_hongshan")),
                launch(FaLibraryActivity.class, null), launch(PersonLibraryActivity.class, null),
                launch(UnicornLibraryActivity.class, null)};
        for (Activity screen : screens) {
            // The screens name their export control differently; the ids are tried in this order.
            int button = screen.findViewById(R.id.export_button) != null ? R.id.export_button
                    : screen.findViewById(R.id.export_btn) != null ? R.id.export_btn : R.id.export_ll;
            screen.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
            // Each call takes the next started intent, so each screen must start
            // MemberCenterActivity once.
            started(MemberCenterActivity.class);
        }
        // No export reached the server from any screen.
        assertTrue(LibraryEndpoints.sentExports().isEmpty());
    }

    @Test
    public void paidMemberExportsEachLibraryByEmail() {
        // The role is set on the server as well as in the app, so both agree the member is paid.
        MemberEndpoints.setRole("10001", "2");
        login("10001", "2");
        // Columns: screen, its export control, the endpoint and type the server records.
        Object[][] screens = {
                {ProductLibraryActivity.class, R.id.export_button, "exportItemsData", "1"},
                {EventLibraryActivity.class, R.id.export_ll, "exportInvestData", "2"},
                {AgencyLibraryActivity.class, R.id.export_btn, "exportOrgData", "3"},
                {FaLibraryActivity.class, R.id.export_ll, "exportFaData", "11"},
                {PersonLibraryActivity.class, R.id.export_btn, "exportPersonData", "13"},
                {UnicornLibraryActivity.class, R.id.export_ll, "exportUnicornData", "17"}};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = launch((Class<? extends Activity>) screens[i][0], null);
            openExport(screen, (Integer) screens[i][1]);
            ((EditText) exportDialog().findViewById(R.id.export_email_ev)).setText("wang@example.com");
            exportDialog().findViewById(R.id.entrust_sure).performClick();
            // Exports pile up across the loop, so the screen at index i brings the total to i + 1.
            // The copy also gives the lambda an effectively final value.
            int sent = i + 1;
            waitFor(() -> LibraryEndpoints.sentExports().size() == sent);
            // The newest export is the one at index i.
            JsonObject export = LibraryEndpoints.sentExports().get(i);
            assertEquals(screens[i][2], export.get("endpoint").getAsString());
            assertEquals(screens[i][3], export.get("type").getAsString());
            assertEquals("wang@example.com", export.get("email").getAsString());
            waitFor(() -> "数据导出成功，请注意查收邮件。".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void dailyQuotaAndEmailAreChecked() {
        MemberEndpoints.setRole("10001", "3"); // trial VIP: one export a day
        login("10001", "3");
        Activity screen = launch(ProductLibraryActivity.class, null);
        openExport(screen, R.id.export_button);
        // The dialog shows the quota from the server: limit 1, 1 left.
        assertEquals("当日上限：1 当日剩余：1",
                ((TextView) exportDialog().findViewById(R.id.export_times)).getText().toString());
        EditText email = exportDialog().findViewById(R.id.export_email_ev);
        // Refused before any request, so the quota is untouched.
        email.setText("wang@example"); // not an e-mail address: the dialog refuses it
        exportDialog().findViewById(R.id.entrust_sure).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertTrue(exportDialog().isShowing());
        email.setText("wang@example.com");
        exportDialog().findViewById(R.id.entrust_sure).performClick();
        waitFor(() -> "数据导出成功，请注意查收邮件。".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> sent = LibraryEndpoints.sentExports();
        // The count travels as a string.
        assertEquals("6", sent.get(0).get("count").getAsString());

        // Cleared, so the wait below cannot match a toast from the first export.
        ShadowToast.reset();
        screen.findViewById(R.id.export_button).performClick();
        waitFor(() -> "今日次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        // The second click sent nothing.
        assertEquals(1, LibraryEndpoints.sentExports().size());
    }

    @Test
    public void serverRefusesAFreeMemberWhateverTheAppBelieves() {
        login("10001", "1"); // a stale role in the app; the server still has 10001 as a free member
        Activity screen = launch(ProductLibraryActivity.class, null);
        // The list must have loaded (title filled) before the click, or the click tests nothing.
        waitFor(() -> ((TextView) screen.findViewById(R.id.export_title)).getText().toString().startsWith("精灵为你找到"));
        // Remembered, so the wait can tell a newer dialog from any earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.export_button).performClick();
        // A newer dialog has shown and closed again.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        // No e-mail dialog is left showing.
        assertEquals(null, exportDialog());
        assertTrue(LibraryEndpoints.sentExports().isEmpty());
    }

    private static Activity launch(Class<? extends Activity> screen, Intent extras) {
        // Extras are copied onto an explicit intent for the screen class; null means no extras.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the count of the screen's list, clicks export and waits for the e-mail dialog. */
    private static void openExport(Activity screen, int button) {
        waitFor(() -> ((TextView) screen.findViewById(R.id.export_title)).getText().toString().startsWith("精灵为你找到"));
        screen.findViewById(button).performClick();
        waitFor(() -> exportDialog() != null);
    }

    /**
     * Null unless the latest dialog is showing and holds the e-mail field, so other dialogs never
     * count.
     */
    private static Dialog exportDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.export_email_ev) != null ? dialog : null;
    }
}
