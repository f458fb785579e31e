package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Replacement for BackgroundLibrary's BLTextView (not served): a plain AppCompatTextView; the library's bl_*
 * background attributes are not read, the layouts give their backgrounds with android:background.
 */
public class BLTextView extends androidx.appcompat.widget.AppCompatTextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
