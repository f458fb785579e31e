/*
 * A text view with centred text, used as a tab title in the indicator library's navigator.
 */
package com.priretia.mvvmhabit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A tab's title. */
public class NavTextView extends AppCompatTextView implements IPagerTitleView {
    /**
     * There is no two-argument constructor, so the view cannot be inflated from layout XML and
     * must be built in code.
     */
    public NavTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }
}
