/*
 * Logs, under one tag, the simple class name of the given object and the name of the method that
 * called trace.
 */
package com.mitazo.geniedata.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "GenieData";

    /**
     * 打印调用者的类名与方法名，用于跟踪生命周期
     */
    public static void trace(Object object) {
        // Element 0 is trace itself, so element 1 is the calling method.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String method = stack.length > 1 ? stack[1].getMethodName() : "";
        Log.d(TAG, object.getClass().getSimpleName() + "." + method);
    }
}
