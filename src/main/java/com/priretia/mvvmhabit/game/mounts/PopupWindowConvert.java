package com.priretia.mvvmhabit.game.mounts;

import android.widget.PopupWindow;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Fills a popup made by PopupWindowUtil and hears when it closes. */
public abstract class PopupWindowConvert {
    public abstract void viewCreate(BaseViewHolder viewHolder, PopupWindow popupWindow);

    /**
     * Optional. By default nothing happens on close.
     */
    public void onDismiss() {
    }
}
