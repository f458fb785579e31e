package io.hkd.util

import android.view.View

/** Runs block with the view on each click of it. */
fun <T : View> T.onClick(block: (T) -> Unit) {
    // The listener only ever gets this view, which is a T.
    @Suppress("UNCHECKED_CAST")
    setOnClickListener { block(it as T) }
}
