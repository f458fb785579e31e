/*
 * Feeds a MagicIndicator CommonNavigator with one text tab per entry of titles and a rounded
 * underline indicator. It reports tab taps through the optional Callbacks listener. The navigator
 * gets the tab total from getCount, then builds each tab with getTitleView and the underline with
 * getIndicator. All sizes are given in pt and turned into pixels by AdaptScreenUtils.
 */
package com.priretia.mvvmhabit

import android.content.Context

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AdaptScreenUtils
import com.priretia.mvvmhabit.view.LineGradientPagerIndicator
import com.priretia.mvvmhabit.view.NavTextView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class MagicAdapter(val titles :List<String>) : CommonNavigatorAdapter() {
    /**
     * This is read on each tap, so it may be set after the tabs are built; while it is null, taps
     * are ignored.
     */
    var callbacks: Callbacks? = null

    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val textView = NavTextView(context, null, 0)
        textView.setPadding(
            AdaptScreenUtils.pt2Px(15f), 0, AdaptScreenUtils.pt2Px(15f), 0
        )
        textView.text = titles[index]
        textView.setOnClickListener {
            callbacks?.let {
                it.onItemClicked(index)
            }
        }

        return textView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator: LineGradientPagerIndicator = LineGradientPagerIndicator(context)
        indicator.setMode(LineGradientPagerIndicator.MODE_WRAP_CONTENT)
        // Both ends get the same color, so the line is solid yellow.
        indicator.setGradientColor(
            ContextCompat.getColor(context, R.color.text_yellow),
            ContextCompat.getColor(context, R.color.text_yellow)
        )
        indicator.setXOffset(AdaptScreenUtils.pt2Px(15f))
        indicator.setYOffset(AdaptScreenUtils.pt2Px(15f))
        indicator.setLineHeight(AdaptScreenUtils.pt2Px(4f))
        indicator.setRoundRadius(AdaptScreenUtils.pt2Px(4f))
        return indicator
    }
    interface Callbacks{
        fun onItemClicked(index : Int)
    }
}
