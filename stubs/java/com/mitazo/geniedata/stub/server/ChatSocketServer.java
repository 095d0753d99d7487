// Stand-in for the app's chat server (the websocket side of the customer-service chat that
// JWebSocketClientService connects to). It runs on 127.0.0.1 only.
package com.mitazo.geniedata.stub.server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Like the app's server: every new connection gets a client id, sent as
 * {"type":"init","client_id":"..."}; the app then calls the HTTP endpoint Msg/bind(s_uid, client_id),
 * which should call {@link #bind}. Msg/send(s_uid, r_uid, msg, type) should call {@link #deliver},
 * which pushes {"s_uid","r_uid","msg","type","msg_time"} (one chat-history item) to the client bound
 * to r_uid.
 */
public class ChatSocketServer extends WebSocketServer {

    /** client id -> connection */
    private final Map<String, WebSocket> clients = new ConcurrentHashMap<>();
    /** user id -> client id */
    private final Map<String, String> bindings = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    private ChatSocketServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port, see getPort()) and waits until it listens.
     */
    public static ChatSocketServer start(int port) {
        ChatSocketServer server = new ChatSocketServer(port);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS) || server.startError != null) {
                throw new IllegalStateException("chat server did not start on port " + port, server.startError);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * Msg/bind: ties a user id to a connected client.
     */
    public void bind(String uid, String clientId) {
        if (uid != null && clientId != null) {
            bindings.put(uid, clientId);
        }
    }

    /**
     * Msg/send: pushes the message to the client bound to rUid.
     *
     * @return false when rUid has no connected client (the message then only lives in the history)
     */
    public boolean deliver(String sUid, String rUid, String msg, int type) {
        String clientId = rUid == null ? null : bindings.get(rUid);
        WebSocket conn = clientId == null ? null : clients.get(clientId);
        if (conn == null || !conn.isOpen()) {
            return false;
        }
        JsonObject json = new JsonObject();
        json.addProperty("s_uid", sUid);
        json.addProperty("r_uid", rUid);
        json.addProperty("msg", msg);
        json.addProperty("type", type);
        json.addProperty("msg_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        conn.send(json.toString());
        return true;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String clientId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        conn.setAttachment(clientId);
        clients.put(clientId, conn);
        JsonObject json = new JsonObject();
        json.addProperty("type", "init");
        json.addProperty("client_id", clientId);
        conn.send(json.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String clientId = conn.getAttachment();
        if (clientId != null) {
            clients.remove(clientId);
            bindings.values().removeIf(clientId::equals);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // the app only listens; nothing to do with client frames
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // the server itself failed (e.g. port in use)
            startError = ex;
            started.countDown();
        } else {
            System.err.println("ChatSocketServer: " + ex);
        }
    }
}
