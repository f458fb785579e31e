/*
 * Builds a vertical RecyclerView divider whose color follows the light or night theme. The divider
 * drawable is registered for type 0.
 */
package com.priretia.main.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.github.priratix.recycleritemdecoration.ItemDecorations
import com.priretia.main.R

object RvItemDecorations {
    @JvmStatic
    fun vertical(context: Context): RecyclerView.ItemDecoration {
        val resId =
            if (Theme.isLight()) R.color.primary_divider_light else R.color.primary_divider_night
        // The color is resolved once, when the decoration is created, so a theme switch needs a
        // new decoration.
        return ItemDecorations.vertical(context).type(0, ColorDrawable(ColorUtils.getColor(resId)))
            .create()
    }
}
