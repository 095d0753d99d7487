/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up file lengths recursively through getFolderSize and turns the byte count into text with
 * getFormatSize. clearAllCache removes the contents of both directories but keeps the directories
 * themselves.
 */
package com.mitazo.geniedata.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存文件工具类
 */
public class FileUtils {

    /**
     * 应用缓存（内部 + 外部缓存目录）的总大小，格式化后的字符串，如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null, for example when shared storage is unavailable, and
        // getFolderSize counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清空应用缓存（内部 + 外部缓存目录）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and such a folder then adds 0 rather than
        // failing the whole total.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容（保留目录本身）
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // A child directory is emptied first because File.delete fails on a non-empty
            // directory; a failed delete is ignored and the loop continues.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        double kiloByte = size / 1024d;
        // Under 1024 bytes the result is "0K". For example, 1,310,720 bytes gives 1280 KB, then
        // 1.25 MB, which is returned as "1.25MB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // The value is rounded half-up to two decimals, so 1536 bytes becomes "1.50KB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
