package com.priretia.mvvmhabit.game.store.wsmanager;

import android.content.Context;
import android.os.Handler;

import com.priretia.mvvmhabit.game.store.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket to wsUrl over okhttp. Messages reach the status listener on the main thread. With
 * needReconnect, a socket that fails or that the server closes is opened again after a delay, until
 * stopConnect. Messages sent while the socket is still opening go out once it is open.
 */
public class WsManager {
    /**
     * Wait after a loss before the next attempt.
     */
    private static final long RECONNECT_DELAY_MS = 3000;

    private final String wsUrl;
    private final boolean needReconnect;
    private final OkHttpClient client;
    private final Handler handler;
    private WsStatusListener statusListener;
    /**
     * Written under the lock but read from okhttp's threads and the main thread.
     */
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private boolean stopped;
    /**
     * One instance, so removeCallbacks can cancel a reconnect still pending.
     */
    private final Runnable reconnect = this::startConnect;

    private WsManager(Builder builder) {
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
        client = builder.client;
        handler = new Handler(builder.context.getMainLooper());
    }

    public void setWsStatusListener(WsStatusListener listener) {
        statusListener = listener;
    }

    public boolean isWsConnected() {
        return connected;
    }

    /** Opens the socket unless one is open or opening. */
    public synchronized void startConnect() {
        stopped = false;
        // A pending reconnect is dropped because this call opens now.
        handler.removeCallbacks(reconnect);
        if (webSocket == null) {
            webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new Listener());
        }
    }

    /** Closes the socket (messages sent before are delivered first) and stops reconnecting. */
    public synchronized void stopConnect() {
        stopped = true;
        handler.removeCallbacks(reconnect);
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. Once the field is null, late events of
            // this socket fail the check in lost.
            webSocket.close(1000, "stop");
            webSocket = null;
        }
        connected = false;
    }

    /** False when no socket is open or opening, or when it can take no more. */
    public synchronized boolean sendMessage(String text) {
        // okhttp's send returns false when its queue is full or the socket is closing or closed.
        return webSocket != null && webSocket.send(text);
    }

    private synchronized void lost(WebSocket socket) {
        // Events of a socket already replaced or stopped are ignored, so they never clear a newer
        // socket or schedule another reconnect.
        if (socket != webSocket) {
            return;
        }
        webSocket = null;
        connected = false;
        if (needReconnect && !stopped) {
            handler.postDelayed(reconnect, RECONNECT_DELAY_MS);
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WsManager.this) {
                // True only when the opened socket is still the current one.
                connected = socket == webSocket;
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            // Identity is checked again on the main thread, so messages of a socket dropped in
            // between are discarded.
            handler.post(() -> {
                if (socket == webSocket && statusListener != null) {
                    statusListener.onMessage(text);
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the server's close with its own code, then treats the socket as lost, so a
            // reconnect follows when enabled.
            socket.close(code, reason);
            lost(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            lost(socket);
        }
    }

    /**
     * startConnect needs wsUrl and client set; the context only supplies the main looper.
     */
    public static final class Builder {
        private final Context context;
        private String wsUrl;
        private boolean needReconnect;
        private OkHttpClient client;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
