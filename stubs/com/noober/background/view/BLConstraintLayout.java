package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Replacement for BackgroundLibrary's BLConstraintLayout (not served): a plain ConstraintLayout; the library's bl_*
 * background attributes are not read, the layouts give their backgrounds with android:background.
 */
public class BLConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
