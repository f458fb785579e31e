package com.yhao.floatwindow;

import android.view.View;

/** Replacement for the FloatWindow library (not served): the app's one floating debug window and its view. */
public class FloatWindow {
    private static final FloatWindow INSTANCE = new FloatWindow();
    private View view;

    public static FloatWindow get() {
        return INSTANCE;
    }

    /**
     * Nothing sets the view, so this always gives null, unlike a built window of the library.
     */
    public View getView() {
        return view;
    }
}
