/*
 * Bitmap helpers for sharing and saving images. The static methods load a bitmap from a file path
 * or URL and turn a Drawable into a Bitmap. The instance methods, reached through the lazily built
 * singleton, draw views into bitmaps, stack two bitmaps vertically, encode to JPEG bytes and write
 * a JPEG into the app cache. A typical chain draws a layout, stacks it with another image, then
 * compresses or saves the result. No method keeps state between calls.
 */
package com.mitazo.geniedata.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mitazo.geniedata.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类：截图、拼接、压缩、保存
 */
public class BitmapUtils {

    /**
     * Marked volatile so that, with double-checked locking, a thread passing the unlocked null
     * check sees a fully built instance.
     */
    private static volatile BitmapUtils sBitmapUtils;

    private BitmapUtils() {
    }

    public static BitmapUtils getBitmapUtils() {
        if (sBitmapUtils == null) {
            synchronized (BitmapUtils.class) {
                if (sBitmapUtils == null) {
                    sBitmapUtils = new BitmapUtils();
                }
            }
        }
        return sBitmapUtils;
    }

    /**
     * 读取本地路径或网络地址的图片（需在子线程调用），失败返回 null
     */
    public static Bitmap getLocalOrNetBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading may each wait up to 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream inputStream = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            // Any failure ends as null, including a network call made on the main thread.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Drawable 转 Bitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1, and
        // createBitmap rejects sizes below 1, so each side is clamped to 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 压缩为 JPEG 数据，逐步降低质量直到不超过 maxSizeKb
     */
    public byte[] compressBitmapToData(Bitmap bitmap, float maxSizeKb) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Each pass encodes the original bitmap again at 10 points lower quality. Example with a
        // 32 KB limit: quality 100 gives 80 KB, 90 gives 50 KB and 80 gives 30 KB, so the
        // quality-80 bytes are returned. At most ten encodings run; if even quality 10 exceeds the
        // limit, the quality-10 bytes are returned.
        while (outputStream.size() / 1024f > maxSizeKb && quality > 10) {
            // reset clears the previous attempt so that size() measures only the new encoding.
            outputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        return outputStream.toByteArray();
    }

    /**
     * 按指定质量转为 JPEG 数据
     */
    public byte[] Bitmap2Bytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * 把已布局的 View 绘制成图片
     */
    public Bitmap getBitmapFromView(View view) {
        // A view that has not been laid out has size 0, which createBitmap rejects, so it becomes
        // a 1×1 bitmap.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so the white fill keeps transparent areas from turning black when the
        // bitmap is encoded later.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 把 LinearLayout 的全部内容（含滚出屏幕的部分）绘制成图片，没有内容时返回 null
     */
    public Bitmap getLinearLayoutBitmap(LinearLayout linearLayout) {
        int height = 0;
        // Child heights are summed so that content scrolled out of the parent still gets room.
        // Visible children of 300 and 500 px give 800; with a layout height of 600 the bitmap is
        // 800 tall. GONE children add nothing.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                height += child.getHeight();
            }
        }
        height = Math.max(height, linearLayout.getHeight());
        if (linearLayout.getWidth() <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        linearLayout.draw(canvas);
        return bitmap;
    }

    /**
     * 两张图片上下拼接
     */
    public Bitmap addBitmap(Bitmap first, Bitmap second) {
        // If either side is null the other is returned unchanged, and two nulls return null.
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        // Images of 720×100 and 540×200 give a 720×300 result, with the second drawn from y = 100.
        // The narrower image is left-aligned, and the strip to its right stays white.
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap result = Bitmap.createBitmap(width, first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * 保存为 JPEG 文件，返回文件路径，失败返回 null
     */
    public String savaImage(Bitmap bitmap, String fileName) {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return null;
        }
        // Falls back to the internal cache when external storage is unavailable; an existing file
        // with the same name is overwritten.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, fileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
