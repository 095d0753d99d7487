/*
 * Reads sizes from the context's display metrics: dp-to-px conversion, screen width and height,
 * and the status bar height.
 */
package com.mitazo.geniedata.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸与屏幕工具类
 */
public class DensityUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is absent. The fallback is 24 dp, which is
        // 72 px at density 3.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return dip2px(context, 24);
    }
}
