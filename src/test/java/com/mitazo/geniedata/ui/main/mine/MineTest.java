package com.mitazo.geniedata.ui.main.mine;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.data.SprefUtils;

import org.robolectric.RuntimeEnvironment;

/** The "Mine" screens' tests: a user logged in as the app saves it, and reading the lists. */
public abstract class MineTest extends AppTest {

    /** Logs a user of stubs/data/users.json in, with the role and certification getUser would save. */
    protected static void login(String uid, String role, boolean isAuth) {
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
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The item view at the adapter position, after laying the list out. */
    protected static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
