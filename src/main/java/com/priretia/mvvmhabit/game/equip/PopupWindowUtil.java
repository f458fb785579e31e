package com.priretia.mvvmhabit.game.equip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priretia.mvvmhabit.game.mounts.PopupWindowConvert;

public final class PopupWindowUtil {
    private PopupWindowUtil() {
    }

    /**
     * A focusable popup as wide as the screen showing layout, filled by convert.viewCreate; convert.onDismiss
     * runs when it closes. height is in dp, 0 for the layout's own height.
     */
    public static PopupWindow createPopupWindow(Activity activity, int height, @LayoutRes int layout, PopupWindowConvert convert) {
        View view = LayoutInflater.from(activity).inflate(layout, null, false);
        // dp becomes pixels, rounded. For example, 300 dp at density 2.75 is 825 px.
        int heightPx = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : Math.round(height * activity.getResources().getDisplayMetrics().density);
        // Focusable, so the popup takes the back key and key input.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, heightPx, true);
        // A background lets outside touches dismiss the popup on older platforms.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(convert::onDismiss);
        // Runs before the popup is shown. Showing it is left to the caller.
        convert.viewCreate(new BaseViewHolder(view), popup);
        return popup;
    }
}
