/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves:
 * the base activity of the app (BaseAppCompatActivity). It loads, finds and switches root
 * fragments in the activity's support FragmentManager. Written from the app's callers.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** Adds the fragment to the container (works from onCreate: the transaction runs when the host is ready). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, 0, toFragment);
    }

    /** Adds all fragments to the container and hides all but the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Finds a fragment of that class in the activity's FragmentManager, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.find(getSupportFragmentManager(), fragmentClass);
    }

    /** Shows one fragment and hides the other. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }
}
