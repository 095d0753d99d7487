/*
 * Supplies a list of fragments to a ViewPager and keeps each created fragment instance in the
 * FragmentManager, so switching pages reattaches it rather than rebuilding it.
 */
package com.mitazo.geniedata.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器（页面常驻内存；标题由 SlidingTabLayout.setViewPager 传入）
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager does not already hold a fragment for this position;
        // later visits reattach the stored instance.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return mFragments == null ? 0 : mFragments.size();
    }
}
