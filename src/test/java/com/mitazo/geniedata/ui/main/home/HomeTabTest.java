package com.mitazo.geniedata.ui.main.home;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Home tab tests: the app's main screen (tab 0 = HomeFragment and its pager) against the stand-in. */
public abstract class HomeTabTest extends AppTest {

    /**
     * Shared with subclasses to read started activities, toasts and popups through shadowOf(app).
     */
    protected final Application app = ApplicationProvider.getApplicationContext();
    /** False: the update question counts as answered just now, so it stays away. */
    protected boolean askUpdate;
    /** The last launchMain's activity, to stop or rebuild it as the system does. */
    protected ActivityController<MainActivity> mainController;

    /** Starts MainActivity as after the privacy consent and the interest choice; uid null = not logged in. */
    protected MainActivity launchMain(String uid, boolean certified) {
        // Consent and interest choice are saved first, so the launch behaves as after those
        // screens.
        SprefUtils.saveIsAgree(app, true);
        SprefUtils.saveIsSelectPrefer(app, true);
        SprefUtils.savePreferTime(app, System.currentTimeMillis());
        // The update time is saved as now unless askUpdate, which is what keeps the update
        // question away.
        if (!askUpdate) {
            SprefUtils.saveUpdateTime(app, System.currentTimeMillis());
        }
        // With a null uid no user id or certification is written by this call.
        if (uid != null) {
            SprefUtils.saveUserId(app, uid);
            SprefUtils.saveIsAuth(app, certified);
        }
        // setup drives the activity through create, start, resume and visible, so its fragments
        // are attached when this returns.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    protected static HomeFragment home(MainActivity activity) {
        // HomeFragment is looked up by its class name used as the tag.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** The first page of HomeFragment's pager of this class (and, for HomeCommonFragment, this title). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(MainActivity activity, Class<T> type, int index) {
        int seen = 0;
        for (Fragment f : home(activity).getChildFragmentManager().getFragments()) {
            // seen counts only fragments of type, so index 0 is the first match in the child
            // manager's list order, which is the order the pages were added.
            if (type.isInstance(f) && seen++ == index) {
                return (T) f;
            }
        }
        // null when fewer than index + 1 such fragments exist, e.g. a page the pager has not
        // created yet.
        return null;
    }

    /** Clicks the home tab with this title (HomeFragment's SlidingTabLayout), as the user does. */
    protected static void selectTab(MainActivity activity, String title) {
        View tabs = home(activity).getView().findViewById(R.id.sliding_tab_layout);
        waitFor(() -> withText(tabs, title) != null);
        View tab = withText(tabs, title);
        // Climbs from the title text to the direct child of the strip's first child, the tab view
        // itself, so the click reaches the tab.
        while (tab.getParent() != ((ViewGroup) tabs).getChildAt(0)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    /** Selects the home tab with this title and answers its page (HomeFragment's pager). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T tab(MainActivity activity, String title) {
        selectTab(activity, title);
        ViewPager pager = home(activity).getView().findViewById(R.id.view_pager);
        return (T) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The item view of an adapter position (header included), after laying the list out. */
    protected static View item(RecyclerView rv, int position) {
        // A 1000×20000 frame lets the list bind many rows; a position not laid out gives a null
        // holder and a NullPointerException on the next line.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view in root showing exactly this text. */
    protected static View withText(View root, String text) {
        // contentEquals compares characters, so styled text matches too; the search is depth first
        // and the first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
