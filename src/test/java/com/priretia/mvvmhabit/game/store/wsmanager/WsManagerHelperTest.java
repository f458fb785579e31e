/*
 * Runs WsManagerHelper against a MockWebServer that upgrades to a WebSocket handled by
 * WsServerStandIn, which records the text it receives, the last ping it sent and the close code.
 * The helper is one object for the whole run, so each test points NPC.WS_URL at its own server
 * before starting. The @After method clears topics, unsubscribes and drops the manager. The first
 * test covers answering the ping, one subscribe, unsubscribing all topics and the normal close;
 * the second covers a forced restart that closes the old socket and connects a new one.
 */
package com.priretia.mvvmhabit.game.store.wsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.priretia.mvvmhabit.entity.WsSbTpEntity;
import com.priretia.mvvmhabit.game.NPC;
import com.priretia.mvvmhabit.game.store.wsmanager.server.WsServerStandIn;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WsManagerHelperTest {
    private final MockWebServer server = new MockWebServer();
    private final WsServerStandIn standIn = new WsServerStandIn();

    @After
    public void shutdown() throws Exception {
        // the helper is one object for the whole run: each test starts with no manager and no topics
        WsManagerHelper.INSTANCE.getSubscribeTopicMap().clear();
        WsManagerHelper.unsubAll(true);
        WsManagerHelper.INSTANCE.setMWsManager(null);
        server.shutdown();
    }

    /** Runs the main looper until done holds, for at most 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Idle first, then sleep, so work that socket threads post to the main looper runs between
        // checks; 500 rounds of 10 ms give the 5 s.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last check, so a timeout fails the test here.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void keepAliveAnswersThePingSubscribesUnsubscribesAndStops() throws Exception {
        // Each enqueued response answers one connection with a WebSocket upgrade handled by
        // standIn.
        server.enqueue(new MockResponse().withWebSocketUpgrade(standIn));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        NPC.WS_URL = "ws://127.0.0.1:" + server.getPort() + "/ws";

        WsManagerHelper.keepWsAlive(RuntimeEnvironment.getApplication());
        WsManager manager = WsManagerHelper.INSTANCE.getMWsManager();
        // The wait ends only when the pong that matches the server's last ping has arrived, which
        // shows messages travel both ways.
        await(() -> standIn.received.contains("{\"pong\":" + standIn.lastPing + "}"));
        assertTrue(manager.isWsConnected());

        WsSbTpEntity<Object> ticker = new WsSbTpEntity<>("ticker", WsSbTpEntity.CMD.sub.name(), null);
        // sendMessage sets the entity's send flag before it returns, so the flag can be checked
        // straight away.
        WsManagerHelper.sendMessage(ticker);
        assertEquals(Boolean.TRUE, ticker.getSendMsgSuccess());
        // unsubAll finds the topic through this map, which is why it must be registered to get its
        // unsub.
        WsManagerHelper.INSTANCE.getSubscribeTopicMap().put("ticker", ticker);
        WsManagerHelper.unsubAll(false);
        // 1000 is the WebSocket normal-closure code.
        await(() -> standIn.closeCode == 1000);
        assertFalse(manager.isWsConnected());

        // received holds the pong at 0, the sub at 1 and the unsub at 2; the size check of 3 shows
        // nothing else was sent.
        JSONObject sub = new JSONObject(standIn.received.get(1));
        JSONObject unsub = new JSONObject(standIn.received.get(2));
        assertEquals("ticker sub", sub.getString("topic") + " " + sub.getString("cmd"));
        assertEquals("ticker unsub", unsub.getString("topic") + " " + unsub.getString("cmd"));
        // The sub and unsub messages must carry different ids.
        assertNotEquals(sub.getLong("id"), unsub.getLong("id"));
        assertEquals(3, standIn.received.size());
    }

    @Test
    public void forcedRestartWithNoTopicsStopsTheOldSocket() throws Exception {
        // Two upgrades are queued because the forced restart opens a second connection.
        WsServerStandIn next = new WsServerStandIn();
        server.enqueue(new MockResponse().withWebSocketUpgrade(standIn));
        server.enqueue(new MockResponse().withWebSocketUpgrade(next));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        NPC.WS_URL = "ws://127.0.0.1:" + server.getPort() + "/ws";

        WsManagerHelper.keepWsAlive(RuntimeEnvironment.getApplication(), true);
        WsManager old = WsManagerHelper.INSTANCE.getMWsManager();
        await(old::isWsConnected);
        // Calling again with true while connected and with no topics closes the old socket
        // normally and connects a new manager.
        WsManagerHelper.keepWsAlive(RuntimeEnvironment.getApplication(), true);
        await(() -> standIn.closeCode == 1000);
        assertFalse(old.isWsConnected());
        await(WsManagerHelper.INSTANCE.getMWsManager()::isWsConnected);
    }
}
