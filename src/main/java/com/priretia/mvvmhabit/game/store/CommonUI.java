package com.priretia.mvvmhabit.game.store;

/** A command from a view model to its screen's layout: show or hide the loading dialog. */
public class CommonUI {
    /**
     * The constructor is private, so these two are the only instances.
     */
    public static final CommonUI SHOW_LOADING = new CommonUI(true);
    public static final CommonUI HIDE_LOADING = new CommonUI(false);

    public final boolean loading;

    private CommonUI(boolean loading) {
        this.loading = loading;
    }
}
