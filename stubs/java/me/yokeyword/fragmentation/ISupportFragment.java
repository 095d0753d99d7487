/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves:
 * the fragment type that SupportActivity/SupportFragment load, show and hide.
 * Written from the app's callers (BaseFragment, MainActivity, SearchFragment); only what they use.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Declares only two of Fragmentation's callbacks; the library's interface has many more.
 */
public interface ISupportFragment {

    /** Runs once, the first time the fragment is visible with its view made. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    /** Runs each time the fragment becomes visible to the user. */
    void onSupportVisible();
}
