package com.mitazo.geniedata.ui.main.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The "Mine" screens' tests: a user logged in as the app saves it, and reading the lists. */
public abstract class MineTest extends AppTest {

    /**
     * ButterKnife's @OnClick takes one click until its re-enable post runs on the main looper; a test
     * ending right after a click leaves it off for the next test in the same Robolectric sandbox.
     */
    @Before
    public void enableClicks() throws Exception {
        // The flag is static, hence setBoolean(null, ...); it is reset before each test.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * As AppTest.waitFor, and lets the main looper's clock run with the real time, so that posts
     * delayed by the views (SmartRefreshLayout.autoRefresh waits 400 ms before it is attached) run.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, checked before each round.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each round moves the main looper on 20 ms and sleeps 10 ms of real time, so
            // responses from other threads arrive and delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a user of stubs/data/users.json in, with the role and certification getUser would save. */
    protected static void login(String uid, String role, boolean isAuth) {
        // Only preferences are written; the server is not asked.
        SprefUtils.saveUserId(RuntimeEnvironment.getApplication(), uid);
        SprefUtils.saveRole(RuntimeEnvironment.getApplication(), role);
        SprefUtils.saveIsAuth(RuntimeEnvironment.getApplication(), isAuth);
    }

    /** The first fragment of the class in the activity (also inside a ViewPager). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                // Depth first: a fragment is checked before its children.
                return type.cast(f);
            }
            // Children are searched only in added fragments, because getChildFragmentManager
            // throws on a fragment not attached.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The item view at the adapter position, after laying the list out. */
    protected static View item(RecyclerView rv, int position) {
        // A 1000×4000 frame; a position not laid out answers null here rather than throwing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Clicks the first view of the tree showing the text (e.g. a picker's 确定). */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view with text " + text);
        }
        view.performClick();
    }

    protected static View findText(View view, String text) {
        // Exact match on the text as a String.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the item of the latest options picker (a dialog) and confirms. */
    protected static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        // The first NumberPicker found is used; a dialog without one fails here with a
        // NullPointerException. An index outside its range is clamped or wrapped by NumberPicker.
        findPicker(root).setValue(index);
        clickText(root, "确定");
    }

    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's list (R.id.recycler_view), once its fragment is shown. */
    protected static RecyclerView recycler(Activity activity) {
        // The list exists only once its fragment's view is added, after the activity starts.
        waitFor(() -> activity.findViewById(R.id.recycler_view) != null);
        return activity.findViewById(R.id.recycler_view);
    }
}
