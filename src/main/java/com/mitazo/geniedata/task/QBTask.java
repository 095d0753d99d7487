package com.mitazo.geniedata.task;

import android.util.Log;
import android.webkit.WebSettings;

import com.velredor.launch.starter.task.Task;

/**
 * 网页内核预加载任务（原为腾讯 X5 内核 QbSdk 初始化）。
 * X5 SDK 不在依赖中，这里改为预热系统 WebView：在子线程读取一次默认 UA，
 * 让 WebView 内核提前加载，之后打开新闻详情/PDF 页面更快。
 */
public class QBTask extends Task {

    @Override
    public void run() {
        try {
            Log.d("QBTask", "WebView 内核已加载：" + WebSettings.getDefaultUserAgent(mContext));
        } catch (RuntimeException e) {
            // 设备上没有可用的 WebView 时不影响启动
            Log.w("QBTask", "WebView 内核预加载失败", e);
        }
    }
}
