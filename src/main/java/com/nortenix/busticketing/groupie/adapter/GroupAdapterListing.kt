/*
 * Supplies a Groupie adapter for an alphabetical listing that also feeds a sticky-header list,
 * grouping rows by the first character of each item's name. The header library asks getHeaderId
 * for each position, creates header views with onCreateHeaderViewHolder and fills them in
 * onBindHeaderViewHolder, which reads the same item. Every item must be a BaseItemOrderedListing
 * with a non-empty name, or the cast or name[0] throws.
 */
package com.nortenix.busticketing.groupie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.busticketing.groupie.BaseItemOrderedListing
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import java.util.Locale

class GroupAdapterListing(context: Context) :
    GroupAdapter<ViewHolder>(),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Rows that get the same id share one header: "Bus" and "Bay" both give 'B'.code = 66. The id
     * uses the character exactly as it is, so "bay" (98) forms its own group even though its
     * header also shows B.
     */
    override fun getHeaderId(position: Int): Long {
        val item: BaseItemOrderedListing = getItem(position) as BaseItemOrderedListing
        // A negative id leaves the leading "All Services" entry without a letter header
        return if (position == 0 && item.name.startsWith("All Services")) {
            -1
        } else item.name[0].code
            .toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutView = inflater.inflate(R.layout.header_item, parent, false)
        return ViewHolder(layoutView)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val headerHolder = holder as ViewHolder?
        val item: BaseItemOrderedListing = getItem(position) as BaseItemOrderedListing
        if (headerHolder != null) {
            (headerHolder.itemView.findViewById<View>(R.id.tvLabel) as AppCompatTextView?)?.setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    item.name[0].toString().uppercase(Locale.getDefault()),
                    TextViewCompat.getTextMetricsParams((headerHolder.itemView.findViewById<View>(R.id.tvLabel) as AppCompatTextView)),
                    null
                )
            )
        }
    }
}
