/*
 * Stand-in for the account module's WebSocket server (NPC.WS_URL), a host that cannot be had here: not the
 * real server. Serve it with any WebSocket server on 127.0.0.1 (tests use okhttp's MockWebServer). On open it
 * sends the heartbeat {"ping": <time in ms>}; it keeps every text frame it receives, answers a topic
 * (un)subscription {"topic", "cmd", "id"} with {"responseCode": "1", "topic", "data": {"cmd", "id"}}, and
 * answers the client's close.
 */
package com.priretia.mvvmhabit.game.store.wsmanager.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WsServerStandIn extends WebSocketListener {
    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile long lastPing;
    public volatile int closeCode = -1;

    @Override
    public void onOpen(WebSocket socket, Response response) {
        lastPing = System.currentTimeMillis();
        socket.send("{\"ping\":" + lastPing + "}");
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        received.add(text);
        try {
            JSONObject message = new JSONObject(text);
            if (message.has("topic") && message.has("cmd")) {
                JSONObject data = new JSONObject().put("cmd", message.get("cmd")).put("id", message.opt("id"));
                socket.send(new JSONObject().put("responseCode", "1").put("topic", message.get("topic"))
                        .put("data", data).toString());
            }
        } catch (JSONException e) {
            socket.close(1003, "not JSON");
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        closeCode = code;
        socket.close(code, reason);
    }
}
