/*
 * A started service that holds one WebSocket client for its whole lifetime: onCreate builds and
 * connects it, and onDestroy closes it. Every text frame goes to handleMessage, which broadcasts
 * the raw frame. When the frame is a JSON object carrying "msg", that text is broadcast a second
 * time under a separate action.
 */
package com.mitazo.geniedata.ui.web_socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * 在线客服长连接服务：连接聊天服务器，把收到的消息转成广播
 * <ul>
 * <li>"com.xch.servicecallback.content"（extra "message" = 服务器原始 JSON）：所有消息，
 * 连接成功时服务器下发的 {"type":"init","client_id":...} 由 MainActivity 拿去绑定用户</li>
 * <li>"msg_count"（extra "msg_content" = 消息文字）：收到聊天消息，首页更新未读数并弹出提示</li>
 * </ul>
 * 服务器地址取自系统属性 geniedata.ws.url。
 */
public class JWebSocketClientService extends Service {

    private static final String ACTION_CONTENT = "com.xch.servicecallback.content";
    private static final String ACTION_MSG_COUNT = "msg_count";
    private static final String URL_PROPERTY = "geniedata.ws.url";

    private WebSocketClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        // The address is read each time the service is created; the open and close callbacks are
        // left empty.
        client = new WebSocketClient(URI.create(System.getProperty(URL_PROPERTY))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                handleMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
                Log.w("JWebSocketClient", "聊天连接出错：" + ex.getMessage());
            }
        };
        // connect() returns at once; the handshake and the onMessage calls run on the client's own
        // thread.
        client.connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and opens a new connection.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; clients start it and listen for its broadcasts.
        return null;
    }

    @Override
    public void onDestroy() {
        client.close();
        super.onDestroy();
    }

    private void handleMessage(String message) {
        Intent content = new Intent(ACTION_CONTENT);
        // setPackage limits delivery to receivers inside this app.
        content.setPackage(getPackageName());
        content.putExtra("message", message);
        sendBroadcast(content);

        try {
            JSONObject obj = new JSONObject(message);
            // JSON without "msg", such as an init frame, gets only the raw broadcast above. Text
            // that is not JSON is logged and also gets only that broadcast.
            if (!obj.has("msg")) {
                return;
            }
            Intent count = new Intent(ACTION_MSG_COUNT);
            count.setPackage(getPackageName());
            count.putExtra("msg_content", obj.optString("msg"));
            sendBroadcast(count);
        } catch (JSONException e) {
            Log.w("JWebSocketClient", "不是 JSON 消息：" + message);
        }
    }
}
