package com.mitazo.geniedata.ui.main;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.search_product.SearchProductActivity;
import com.mitazo.geniedata.ui.search_product.SearchProductAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers (no tests) for the main screen's tabs: start as the app does after the first run, switch tabs, find parts. */
public abstract class MainTabs extends AppTest {

    /** MainActivity after privacy agreed and preferences chosen, logged in as uid (null: logged out). */
    public static MainActivity start(String uid, boolean certified) {
        // No prefer time is saved here.
        Application app = ApplicationProvider.getApplicationContext();
        SprefUtils.saveIsAgree(app, true);
        SprefUtils.saveIsSelectPrefer(app, true);
        // A null uid saves no user id.
        if (uid != null) {
            SprefUtils.saveUserId(app, uid);
        }
        // Saved on every call, so false overwrites an earlier certified flag.
        SprefUtils.saveIsAuth(app, certified);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the bottom tab (0 精灵, 1 自选, 2 发现, 3 老股, 4 我的). */
    public static void clickTab(MainActivity activity, int position) {
        ViewGroup bottom = activity.findViewById(R.id.main_bottom);
        bottom.getChildAt(position).performClick();
    }

    /** The first fragment of the class among the activity's fragments and their children, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Depth-first search: each top-level fragment is checked before the next, including its
        // children.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            T found = find(fragment, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(Fragment fragment, Class<T> type) {
        if (type.isInstance(fragment)) {
            return type.cast(fragment);
        }
        // Tabs hold nested fragments (for example the inline EventFragments), so child managers
        // are searched too.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The RecyclerView with the id in the fragment's view, laid out so its rows exist. */
    public static RecyclerView list(Fragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        // Robolectric does not lay views out by itself. An exact 1000×4000 measure and layout
        // makes the RecyclerView bind its rows, so getChildAt works. Rows below 4000 px still do
        // not exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The first view under root showing the text, or null. */
    public static TextView findText(View root, String text) {
        // contentEquals compares the shown CharSequence, spans included, with the String. Only
        // this view's own visibility is checked, so a visible view inside a hidden parent still
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs SearchProductActivity: types the keyword, picks the first project; returns its result (code 1004). */
    public static Intent pickProduct(String keyword) {
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        waitFor(() -> search.findViewById(R.id.search_input) != null);
        ((EditText) search.findViewById(R.id.search_input)).setText(keyword);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Typing the keyword starts the search. Waits for at least one row.
        waitFor(() -> list.getAdapter() != null && ((SearchProductAdapter) list.getAdapter()).getData().size() > 0);
        // A 0 spec is UNSPECIFIED with size 0; the layout below then gives the list 1000×2000.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // Fails here rather than returning a result the caller would feed back as if the pick had
        // worked.
        if (org.robolectric.Shadows.shadowOf(search).getResultCode() != 1004) {
            throw new AssertionError("no result 1004");
        }
        return org.robolectric.Shadows.shadowOf(search).getResultIntent();
    }

    /** Presses 确定 on the latest picker dialog; false when none is showing. */
    public static boolean confirmPicker() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // ok is null when there is no dialog, it is dismissed, or it shows no visible 确定.
        TextView ok = dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), "确定");
        if (ok != null) {
            ok.performClick();
        }
        // Returning whether it clicked lets waitFor(MainTabs::confirmPicker) retry until a picker
        // that loads first appears.
        return ok != null;
    }
}
