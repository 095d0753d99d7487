/*
 * Feeds a fixed list of fragments to a ViewPager. Pages that leave the window keep only their
 * saved state, and every page is rebuilt whenever the pager is told its data changed.
 */
package com.mitazo.geniedata.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器（不可见页面只保存状态；首页标签会整体重建，故刷新时重新创建页面）
 */
public class ViewPageStateAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference rather than copied, so the caller's list is the page source and edits to
     * it show up after notifyDataSetChanged.
     */
    private final List<Fragment> mFragments;

    public ViewPageStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop and recreate all pages
        // instead of reusing the old instances.
        return POSITION_NONE;
    }
}
