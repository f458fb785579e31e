/*
 * Keeps one shared WebSocket connection alive and handles the frames it receives. keepWsAlive
 * builds the manager on first use or when forced, and otherwise only reconnects a dropped socket.
 * Before a forced rebuild it sends an unsub for every stored topic and stops the old connection.
 * createWsManager sets up OkHttp, routes every incoming text frame to resolveMessage and starts
 * connecting. resolveMessage answers ping frames with a pong and, in test data mode, stamps the
 * ping time onto a floating window. Every send path reads mWsManager, which the createWsManager
 * overloads write.
 */
package com.priretia.mvvmhabit.game.store.wsmanager

import android.content.Context
import android.widget.TextView

import com.priretia.mvvmhabit.entity.PongEntity
import com.priretia.mvvmhabit.entity.WsBaseEntity
import com.priretia.mvvmhabit.entity.WsSbTpEntity
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.store.wsmanager.listener.WsResultListener
import com.priretia.mvvmhabit.game.store.wsmanager.listener.WsStatusListener
import com.priretia.mvvmhabit.utils.getHourMinuteSecondFormat
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.yhao.floatwindow.FloatWindow

import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object WsManagerHelper {
    // 心跳间隔(秒),为0则不发送ping
    private const val HEART_INTERVAL: Int = 0
    private const val CONNECT_TIME_OUT = 30
    private const val TAG = "WsManagerHelper"

    /**
     * Keyed by string with the entity as value; unsubAll walks these values but never removes
     * them, so the entries survive a rebuild.
     */
    var subscribeTopicMap = ConcurrentHashMap<String, WsSbTpEntity<*>>()   //服务端返回消息的话题封装在每个实体内

    @Volatile
    var gson = Gson()

    /**
     * Null until keepWsAlive first runs; while it is null, sendMessage and unsubAll do nothing.
     */
    @Volatile
    var mWsManager: WsManager? = null
    var lastTimestamp: Long = 0

    @JvmStatic
    fun keepWsAlive(context: Context, vararg forceInit: Boolean) {
        // Since && binds tighter than ||, this rebuilds when the first flag is true or no manager
        // exists. keepWsAlive(ctx, true) always rebuilds, while keepWsAlive(ctx) with a manager
        // only reconnects it.
        if (forceInit.isNotEmpty() && forceInit[0] || mWsManager == null) {
            if (mWsManager != null)
                // Unsubscribes the old connection's topics and stops it before it is replaced.
                unsubAll(true)
            mWsManager = createWsManager(context.applicationContext, true)
        } else {
            if (mWsManager?.isWsConnected != true) {
                mWsManager?.startConnect()
            }
        }
    }

    /**
     * Uses NPC.WS_URL and passes no result listener, so parse failures in resolveMessage reach no
     * listener.
     */
    private fun createWsManager(context: Context, retryOnConnectionFailure: Boolean): WsManager? {
        mWsManager = createWsManager(context, NPC.WS_URL, retryOnConnectionFailure, null)
        return mWsManager
    }

    @JvmStatic
    fun sendMessage(entity: WsSbTpEntity<*>, vararg notRemoveWhenUnsubSuccess: Boolean) {
        // An entity with an empty topic is never sent.
        if (mWsManager != null && entity.topic.isNotEmpty()) {
            if (mWsManager?.isWsConnected != true) {
                mWsManager?.startConnect()
            }
            // Sends straight after startConnect without waiting; the returned value, or null, is
            // stored on the entity.
            entity.sendMsgSuccess = mWsManager?.sendMessage(gson.toJson(entity))
        }
    }


    @JvmStatic
    fun unsubAll(notRemoveWhenUnsubSuccess: Boolean) {
        if (mWsManager != null) {
            subscribeTopicMap.entries.forEach { entry ->
                entry.value?.let {
                    // Reuses the subscribe entity, switching its cmd to unsub and refreshing its
                    // id before sending.
                    it.cmd = WsSbTpEntity.CMD.unsub.name
                    sendMessage(it.refreshId(), notRemoveWhenUnsubSuccess)
                }
            }
            // Stops the connection only after every unsub message has been handed to sendMessage.
            mWsManager?.stopConnect()
        }
    }

    private fun createWsManager(
        context: Context,
        url: String,
        retryOnConnectionFailure: Boolean,
        wsResultListener: WsResultListener<*>?
    ): WsManager? {
        // A ping interval of 0 turns off OkHttp's own pings, so heartbeats come only from server
        // ping frames; connecting times out after 30 seconds.
        mWsManager = WsManager.Builder(context.applicationContext).wsUrl(url).needReconnect(true).client(
            OkHttpClient().newBuilder()
                .pingInterval(HEART_INTERVAL.toLong(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS).build()
        ).build()
        // Only onMessage is overridden, so every text frame goes through resolveMessage.
        mWsManager?.setWsStatusListener(object : WsStatusListener() {
            override fun onMessage(text: String) {
                resolveMessage(text, mWsManager, wsResultListener)
            }
        })
        mWsManager?.startConnect()
        return mWsManager
    }

    /**
     * Synchronized on the object, so frames are handled one at a time.
     */
    @Synchronized
    fun resolveMessage(text: String, mWsManager: WsManager?, wsResultListener: WsResultListener<*>?) {
        try {
            // A frame with a "ping" member, {"ping": <number>}, is handled as a heartbeat. A frame
            // that is not a JSON object throws and the listener gets onFailure.
            val frame = JsonParser().parse(text).asJsonObject
            val ping = frame["ping"]
            if (ping != null && mWsManager != null) {
                // A ping value that is not a number throws, and the listener gets onFailure.
                val pingNumber = ping.asLong
                val pongMsg = Gson().toJson(PongEntity(pingNumber))
                // Echoes the same number back, for example {"ping": 123} is answered with
                // PongEntity(123) serialized by Gson.
                mWsManager.sendMessage(pongMsg)
                //在浮窗显示最近一次ping的时间
                printToLogPopWindow("", false, true)
                // Ping frames end here and are never parsed as a WsBaseEntity.
                return
            }

            gson.fromJson(frame, WsBaseEntity::class.java)?.let { message ->
                if (message.responseCode == "1" && message.topic != null && message.data != null) {
                    val topic = message.topic
                    val entity = gson.toJson(message.data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Covers parse errors and failed pong sends alike; on the keepWsAlive path the
            // listener is null, so only the stack trace is printed.
            wsResultListener?.onFailure("请求失败")
        }
    }

    fun printToLogPopWindow(json: String, isSubContent: Boolean, isPing: Boolean) {
        // Does nothing unless test data mode is on.
        if (!GM.IS_TEST_DATA_MODE_OPEN) return
        if (!isPing) {
            val tag = if (isSubContent) "sub_topic_tv" else "content_tv"
            // Needs a floating window whose view holds TextViews tagged sub_topic_tv, content_tv
            // and ping_tv.
            val textView = FloatWindow.get().view.findViewWithTag<TextView>(tag)
            val refreshDataTime = getHourMinuteSecondFormat().format(Date())
            // Builds the prefix 订阅 or 返回, the current time in parentheses, then the JSON.
            val line = "${if (isSubContent) "订阅(" else "返回("}$refreshDataTime)->  $json"
            textView.text = line
        } else {
            val pingTv = FloatWindow.get().view.findViewWithTag<TextView>("ping_tv")
            pingTv.text = "ping:${getHourMinuteSecondFormat().format(Date())}"
        }
    }
}
