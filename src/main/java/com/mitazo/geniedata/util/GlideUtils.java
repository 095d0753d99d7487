/*
 * Shared Glide helpers. Each load method drops the request for an Activity that is finishing or
 * destroyed, then applies the placeholder, error image and memory-cache setting from the getter
 * methods, so changing one getter changes every load. The load methods differ only in cropping:
 * none, a circle, or a centre crop with rounded corners. Disk and memory cache clearing run on
 * different threads.
 */
package com.mitazo.geniedata.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitazo.geniedata.R;

/**
 * Glide 图片加载工具类
 */
public class GlideUtils {

    /**
     * 占位图
     */
    public static int getPlaceholder() {
        return R.drawable.ui_image_placeholder;
    }

    /**
     * 加载失败时的图片
     */
    public static int getErrorImage() {
        // The error image is the same drawable as the placeholder.
        return R.drawable.ui_image_placeholder;
    }

    /**
     * 是否跳过内存缓存
     */
    public static boolean isSkipMemoryCache() {
        // Returning false keeps memory caching on for every load below.
        return false;
    }

    /**
     * 带变换（圆角等）的请求配置
     */
    public static RequestOptions initOptions(Transformation<Bitmap> transformation) {
        // Only builds the options; unlike the load methods it does no destroyed-activity check and
        // starts no request.
        return new RequestOptions()
                .transform(transformation)
                .placeholder(getPlaceholder())
                .error(getErrorImage());
    }

    public static void loadImage(String url, ImageView imageView) {
        // Uses the view's own context, so the destroyed check applies only when that context is
        // itself an Activity.
        loadImage(imageView.getContext(), url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with throws for a destroyed Activity, so the request is skipped instead.
        if (isDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .skipMemoryCache(isSkipMemoryCache())
                .placeholder(getPlaceholder())
                .error(getErrorImage())
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .circleCrop()
                .skipMemoryCache(isSkipMemoryCache())
                .placeholder(getPlaceholder())
                .error(getErrorImage())
                .into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param radius 圆角半径(dp)
     */
    public static void loadCornerImage(Context context, String url, ImageView imageView, int radius) {
        if (isDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(DensityUtils.dip2px(context, radius), 1)))
                .skipMemoryCache(isSkipMemoryCache())
                .placeholder(getPlaceholder())
                .error(getErrorImage())
                .into(imageView);
    }

    /**
     * 清除磁盘缓存（Glide 要求在子线程执行）
     */
    public static void clearDiskCache(Context context) {
        // The application context keeps the background thread from holding on to an Activity.
        final Context appContext = context.getApplicationContext();
        // Glide.clearDiskCache must not run on the main thread. The thread is not tracked, so
        // callers get no signal when clearing ends.
        new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
    }

    /**
     * 清除内存缓存（主线程）
     */
    public static void clearMemoryCache(Context context) {
        // Glide.clearMemory must be called on the main thread.
        Glide.get(context).clearMemory();
    }

    private static boolean isDestroyed(Context context) {
        // Contexts that are not an Activity, such as the application context, always pass this
        // check.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
