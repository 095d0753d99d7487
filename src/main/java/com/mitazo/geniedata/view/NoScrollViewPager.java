/*
 * ViewPager that ignores touch so swipes never change the page; pages change only when code
 * selects them.
 */
package com.mitazo.geniedata.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 禁止左右滑动翻页的 ViewPager（只能通过标签切换）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches pass straight to the page's children and the pager never
        // starts a drag.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes nothing, so swipes that reach the pager itself are ignored; selecting a page
        // from code still works.
        return false;
    }
}
