package com.mitazo.geniedata.ui.web_socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 在线客服长连接服务：连接聊天服务器，把收到的消息转成广播
 * <ul>
 * <li>"com.xch.servicecallback.content"（extra "message" = 服务器原始 JSON）：所有消息，
 * 连接成功时服务器下发的 {"type":"init","client_id":...} 由 MainActivity 拿去绑定用户</li>
 * <li>"msg_count"（extra "msg_content" = 消息文字）：收到聊天消息，首页更新未读数并弹出提示</li>
 * </ul>
 * 服务器地址取自系统属性 geniedata.ws.url，未配置时不连接；断开后每 10 秒重连一次。
 */
public class JWebSocketClientService extends Service {

    private static final String ACTION_CONTENT = "com.xch.servicecallback.content";
    private static final String ACTION_MSG_COUNT = "msg_count";
    private static final String URL_PROPERTY = "geniedata.ws.url";
    private static final String TAG = "JWebSocketClient";
    private static final long RECONNECT_SECONDS = 10;

    private ScheduledExecutorService executor;
    private volatile WebSocketClient client;
    private volatile boolean destroyed;

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "web-socket-connect");
            thread.setDaemon(true);
            return thread;
        });
        executor.execute(this::connect);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        executor.shutdownNow();
        if (client != null) {
            client.close();
        }
        super.onDestroy();
    }

    private void connect() {
        String url = System.getProperty(URL_PROPERTY);
        if (TextUtils.isEmpty(url) || destroyed) {
            Log.w(TAG, "no chat server address (" + URL_PROPERTY + "), not connecting");
            return;
        }
        try {
            client = new WebSocketClient(new URI(url)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    Log.d(TAG, "connected to " + url);
                }

                @Override
                public void onMessage(String message) {
                    handleMessage(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.d(TAG, "closed: " + code + " " + reason);
                    scheduleReconnect();
                }

                @Override
                public void onError(Exception ex) {
                    Log.w(TAG, "error: " + ex.getMessage());
                }
            };
            client.connect();
        } catch (URISyntaxException e) {
            Log.e(TAG, "bad chat server address: " + url, e);
        }
    }

    private void scheduleReconnect() {
        if (!destroyed && !executor.isShutdown()) {
            executor.schedule(this::connect, RECONNECT_SECONDS, TimeUnit.SECONDS);
        }
    }

    private void handleMessage(String message) {
        Intent content = new Intent(ACTION_CONTENT);
        content.setPackage(getPackageName());
        content.putExtra("message", message);
        sendBroadcast(content);

        try {
            JSONObject obj = new JSONObject(message);
            if (!obj.has("msg")) {
                return;
            }
            Intent count = new Intent(ACTION_MSG_COUNT);
            count.setPackage(getPackageName());
            count.putExtra("msg_content", messageText(obj));
            sendBroadcast(count);
        } catch (JSONException e) {
            Log.w(TAG, "not a JSON message: " + message);
        }
    }

    /**
     * 聊天消息的提示文字：文字消息取内容；产品/机构/人物卡片（type 1/2/3）取卡片名称
     */
    private static String messageText(JSONObject obj) {
        String msg = obj.optString("msg");
        int type = obj.optInt("type");
        if (type >= 1 && type <= 3) {
            try {
                return new JSONObject(msg).optString("name", msg);
            } catch (JSONException e) {
                return msg;
            }
        }
        return msg;
    }
}
