/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves:
 * the base fragment of the app (BaseFragment). It keeps the attached activity in _mActivity,
 * runs onLazyInitView once the first time the fragment is visible with its view made, calls
 * onSupportVisible each time it becomes visible (resumed, not hidden, visible page, parent visible),
 * loads/switches child fragments and shows/hides the soft keyboard. Written from the app's callers.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** The activity the fragment is attached to (set in onAttach). */
    protected AppCompatActivity _mActivity;

    private Bundle mSavedInstanceState;
    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (AppCompatActivity) requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onDestroyView() {
        mResumed = false;
        dispatchVisibility();
        // a new view needs its own lazy init
        mLazyInitDone = false;
        super.onDestroyView();
    }

    /** Runs once, the first time the fragment is visible with its view made. */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Runs each time the fragment becomes visible. */
    @Override
    public void onSupportVisible() {
    }

    public void hideSoftInput() {
        if (_mActivity == null) return;
        View focus = _mActivity.getCurrentFocus();
        SupportHelper.hideSoftInput(focus != null ? focus : _mActivity.getWindow().getDecorView());
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    /** Adds the child fragments to the container and hides all but the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows the child fragment and hides all its siblings. */
    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment, null);
    }

    @SuppressWarnings("deprecation")
    private boolean isVisibleNow() {
        if (!mResumed || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void dispatchVisibility() {
        boolean visible = isVisibleNow();
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        // Nothing runs when visibility is lost, unlike the library, which also calls
        // onSupportInvisible.
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).dispatchVisibility();
                }
            }
        }
    }
}
