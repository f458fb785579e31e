package com.priretia.main.features.main

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The area codes of the area-code popup; a tap on one hands it to the screen's callbacks. */
class AreaItemAdapter : RecyclerView.Adapter<AreaItemAdapter.Holder>() {
    private var items: List<String> = emptyList()
    private var listener: Callbacks? = null

    fun submitList(list: List<String>) {
        // Copies the list, so later changes to the caller's list never reach the adapter without a
        // new submitList.
        items = ArrayList(list)
        // Rebinds every row, since nothing tracks which items changed.
        notifyDataSetChanged()
    }

    fun setCallbacks(callbacks: Callbacks) {
        listener = callbacks
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item
        // The listener is read at tap time, so callbacks set after binding still get the tap. With
        // none set, the tap does nothing.
        holder.text.setOnClickListener {
            listener?.onItemClick(item)
            // The code is passed as both value and tag.
            listener?.onClickItem(item, item, position)
            listener?.doSelect(item)
        }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** What the popup tells its screen; each screen overrides the ones it uses. A tap on a code calls the first three. */
    interface Callbacks {
        fun onItemClick(item: String) {}
        fun onClickItem(value: String?, tag: String?, position: Int) {}
        fun doSelect(item: String) {}
        /**
         * The adapter never calls backPop.
         */
        fun backPop() {}
    }
}
