package com.priretia.mvvmhabit.game.store.wsmanager.listener;

/** What a WsManager tells its owner, on the main thread: each text message the server sends. */
public abstract class WsStatusListener {
    /**
     * Runs on the main thread, so it may touch views but holds up the UI while it runs.
     */
    public abstract void onMessage(String text);
}
