/*
 * A lazily created singleton that copies text to the system clipboard through the application
 * context and shows a short toast when the copy is made.
 */
package com.mitazo.geniedata.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.mitazo.geniedata.base.BaseApplication;

/**
 * 分享相关工具类（复制文本到剪贴板）
 */
public class SocialUtils {

    /**
     * volatile makes sure a thread reading the field sees a fully built instance under the
     * double-checked locking below.
     */
    private static volatile SocialUtils sSocialUtils;

    private SocialUtils() {
    }

    public static SocialUtils getSocialUtils() {
        // The first check without the lock keeps later calls cheap. The second check inside the
        // lock stops two threads from both creating an instance.
        if (sSocialUtils == null) {
            synchronized (SocialUtils.class) {
                if (sSocialUtils == null) {
                    sSocialUtils = new SocialUtils();
                }
            }
        }
        return sSocialUtils;
    }

    /**
     * 复制文本到剪贴板
     */
    public void copyText(String text) {
        Context context = BaseApplication.getApplication();
        // If the application object is not set, the copy is skipped without a toast.
        if (context == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        // Null text is copied as an empty string. Toast.makeText needs a thread with a Looper, so
        // this method belongs on the main thread.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
