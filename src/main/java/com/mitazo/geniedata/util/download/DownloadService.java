/*
 * Downloads an update package with OkHttp on a background thread and reports to a DownloadCallback
 * through the main thread. bindService starts and binds the service; the caller then calls
 * DownloadBinder.start, which works out the target file, posts onStart and starts the download
 * thread. The download posts setMax, then one progress update per buffer. It ends with either
 * onFinish (followed, if that returns true, by onInstallAppAndAppOnForeground) or onError. Both
 * endings clear the static isRunning flag and stop the service.
 */
package com.mitazo.geniedata.util.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用更新：下载安装包并回报进度，下载完成后交给调用方安装
 */
public class DownloadService extends Service {

    /**
     * 是否正在下载
     */
    public static boolean isRunning = false;

    /**
     * The same binder instance is returned to every client from onBind.
     */
    private final DownloadBinder binder = new DownloadBinder();
    /**
     * All callbacks are posted here, so they run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 启动并绑定下载服务，绑定成功后在 onServiceConnected 中拿到 DownloadBinder
     */
    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, DownloadService.class);
        // The service is started as well as bound, so it is not destroyed on unbind alone; close
        // ends it with stopSelf.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // The flag is set as soon as binding is requested, before the service has been created.
        isRunning = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The flag is also cleared here when the service is destroyed without passing through
        // close.
        isRunning = false;
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {

        /**
         * 开始下载
         */
        public void start(Context context, UpdateAppBean updateApp, DownloadCallback callback) {
            // The file name is the URL's last path segment inside the target directory; a URL
            // whose path ends in app.apk saves to app.apk there.
            File file = new File(updateApp.getTargetPath(), Uri.parse(updateApp.getApkFileUrl()).getLastPathSegment());
            post(callback::onStart);
            // Network and file I/O run on a separate named thread so the calling thread is not
            // blocked.
            new Thread(() -> download(updateApp.getApkFileUrl(), file, callback), "apk-download").start();
        }
    }

    /**
     * Every method is called through the main-thread handler, never on the download thread.
     */
    public interface DownloadCallback {
        void onStart();

        /**
         * @param currentSize 已下载字节数
         * @param totalSize   总字节数
         */
        void onProgress(float currentSize, float totalSize);

        void setMax(float totalSize);

        /**
         * @return true 继续安装
         */
        boolean onFinish(File file);

        /**
         * @return 是否已处理安装
         */
        boolean onInstallAppAndAppOnForeground(File file);

        void onError(String msg);
    }

    private void download(String url, File file, DownloadCallback callback) {
        // try-with-resources closes the response. A non-2xx status is raised as an IOException
        // carrying the status code, so it takes the same error path, and a 404 ends in onError
        // with the prefix plus "404".
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(String.valueOf(response.code()));
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, and that -1 is passed unchanged
            // to setMax and onProgress.
            long total = body.contentLength();
            post(() -> callback.setMax(total));
            long current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    current += read;
                    // The running count is copied into a final local because the lambda cannot
                    // capture the changing counter. Each read of up to 8192 bytes posts one
                    // update.
                    float done = current;
                    post(() -> callback.onProgress(done, total));
                }
            }
            post(() -> {
                // The install callback runs only when onFinish returns true, and its result is
                // ignored.
                if (callback.onFinish(file)) {
                    callback.onInstallAppAndAppOnForeground(file);
                }
                close();
            });
        } catch (IOException e) {
            // Any partly written file is deleted before the error is reported.
            file.delete();
            post(() -> {
                callback.onError("下载失败：" + e.getMessage());
                close();
            });
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Clears the flag and stops the started service. The service is destroyed once no client is
     * still bound.
     */
    private void close() {
        isRunning = false;
        stopSelf();
    }
}
