/*
 * Checks that a guest with no user logged in can still load the product library's six rows.
 * Pressing sort-filter sends the guest to phone login, with the filter page kept as the intent to
 * open afterwards. On the first page of the person library, following an investor shows the log-in
 * prompt toast and again starts phone login. Nothing here calls login, so both screens run without
 * a user.
 */
package com.mitazo.geniedata.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.library_filter.LibraryFilterActivity;
import com.mitazo.geniedata.ui.person_library.PersonLibraryActivity;
import com.mitazo.geniedata.ui.phone_login.PhoneLoginActivity;
import com.mitazo.geniedata.ui.product_library.ProductLibraryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The libraries list without an account; filtering and following need one. */
public class LibraryRulesTest extends LibraryTest {

    @Test
    public void guestListsButLogsInToFilterAndFollow() {
        ProductLibraryActivity products = Robolectric.buildActivity(ProductLibraryActivity.class).setup().get();
        RecyclerView list = products.findViewById(R.id.recycler_view);
        waitFor(() -> data(list).size() == 6);
        products.findViewById(R.id.sort_filter).performClick();
        // The filter page is not opened directly. The login intent carries it under the extra
        // "intent", and the next line reads it back to prove which page follows login.
        Intent login = started(PhoneLoginActivity.class);
        Intent after = login.getParcelableExtra("intent");
        assertEquals(LibraryFilterActivity.class.getName(), after.getComponent().getClassName());

        PersonLibraryActivity persons = Robolectric.buildActivity(PersonLibraryActivity.class).setup().get();
        // page() selects tab 0 and idles the looper before reading the list, so the fragment has a
        // view and starts loading.
        RecyclerView investors = page(persons.findViewById(R.id.view_pager), 0);
        waitFor(() -> data(investors).size() == 3);
        clickInRow(investors, "沈峰", R.id.investor_follow);
        // This is a wait, not an immediate assertion. LibraryTest.waitFor runs the main looper's
        // clock, so a toast posted after the click is still seen.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        started(PhoneLoginActivity.class);
    }
}
