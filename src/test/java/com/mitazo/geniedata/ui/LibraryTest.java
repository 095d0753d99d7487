package com.mitazo.geniedata.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.BaseApplication;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.library_filter.LibraryFilterActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Library screens against the stand-in server; shared steps: read a list, click a row, choose filters on the shared filter page. */
public abstract class LibraryTest extends AppTest {

    /**
     * As AppTest.waitFor, and lets the main looper's clock run, so that posts delayed by the views
     * (SmartRefreshLayout.autoRefresh waits before it refreshes) run.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Advances the looper clock 20 ms per pass, so delayed posts come due. A plain idle()
            // would leave them queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The app past its start (privacy agreed, database opened as MainActivity does) with a user of
     * stubs/data/users.json logged in, with the role getUser would save.
     */
    protected static Application login(String uid, String role) {
        Application app = ApplicationProvider.getApplicationContext();
        // Agreement is saved before the database opens, the same order MainActivity follows.
        SprefUtils.saveIsAgree(app, true);
        BaseApplication.getApplication().setDatabase();
        SprefUtils.saveUserId(app, uid);
        SprefUtils.saveRole(app, role);
        return app;
    }

    /** The data of the list's adapter (empty before the adapter is set). */
    protected static List<?> data(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Any adapter set must be a BaseQuickAdapter.
        return adapter == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<?, ?>) adapter).getData();
    }

    /** Lays the list out and clicks the row showing text. */
    protected static void clickRow(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Only laid-out children are searched. A row beyond the 4000 px layout is not found.
        throw new AssertionError("no row shows " + text);
    }

    private static void layout(RecyclerView list) {
        // An exact 1000 x 4000 px size, so rows are bound as children even though no window lays
        // the list out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /** Lays the list out and clicks the view viewId in the row showing text. */
    protected static void clickInRow(RecyclerView list, String text, int viewId) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                // Does nothing when no laid-out row shows the text.
                list.getChildAt(i).findViewById(viewId).performClick();
                return;
            }
        }
    }

    /** The list of page index of a ViewPager (shown first, so that it loads). */
    protected static RecyclerView page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        // Idling lets the pager create the fragment, so its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /** The next activity started, checked to be of the class. */
    protected static Intent started(Class<?> activity) {
        Application app = ApplicationProvider.getApplicationContext();
        // Each call takes the next started intent off the queue and is null when none is left.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(activity.getSimpleName() + " not started", intent);
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean contains(View view, String text) {
        // The whole text must match, not part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Nested lists are not searched, so a row matches only on its own texts.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The library has just started the filter page: opens it with the extras it was given, clicks each
     * option (in the group of the same index), confirms, and hands the page's result back to the library.
     */
    protected static void filter(Activity library, String... options) {
        Intent started = started(LibraryFilterActivity.class);
        LibraryFilterActivity page = Robolectric.buildActivity(LibraryFilterActivity.class, started).setup().get();
        ViewGroup groups = page.findViewById(R.id.library_filter_ll);
        for (int i = 0; i < options.length; i++) {
            // A null option leaves the group at that index untouched.
            if (options[i] != null) {
                clickRow((RecyclerView) groups.getChildAt(i), options[i]);
            }
        }
        page.findViewById(R.id.filter_sure).performClick();
        // The filter page must end with 1002 before its result is handed back.
        assertEquals(1002, shadowOf(page).getResultCode());
        // Passes the started intent, so the library receives the result for the request it made.
        shadowOf(library).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
