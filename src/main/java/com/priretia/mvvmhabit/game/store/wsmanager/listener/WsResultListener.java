package com.priretia.mvvmhabit.game.store.wsmanager.listener;

/** The outcome of a socket request whose answer is a T; a failure carries a message for the user. */
public interface WsResultListener<T> {
    /**
     * The only callback declared; a success has none here.
     */
    void onFailure(String message);
}
