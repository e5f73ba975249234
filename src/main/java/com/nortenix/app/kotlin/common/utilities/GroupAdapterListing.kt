/*
 * Connects a Groupie list of OrderedListItem rows to the sticky-headers library: getHeaderId gives
 * each position a header id, onCreateHeaderViewHolder inflates sorted_list_header_item, and
 * onBindHeaderViewHolder writes the name's uppercased first letter into it.
 */
package com.nortenix.app.kotlin.common.utilities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

import com.nortenix.app.R
import com.nortenix.app.databinding.SortedListItemBinding
import com.nortenix.app.kotlin.common.groupie.item.OrderedListItem
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.util.Locale

/**
 * Groupie adapter that supplies sticky headers keyed by the first letter of each
 * `OrderedListItem` name. When [exemptionString] is set and the first item's name
 * starts with it, that item gets no letter header.
 */
class GroupAdapterListing(
    mContext: Context, val exemptionString: String? = null
) : GroupAdapter<ViewHolder>(), StickyRecyclerHeadersAdapter<ViewHolder?> {
    private var inflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * The id is the first character's code, so "Apple" and "Avocado" both give 65, but "apple"
     * gives 97 and so a separate id.
     */
    override fun getHeaderId(position: Int): Long {
        val item = getItem(position) as OrderedListItem

        if (exemptionString == null)
            return item.name[0].toLong()
        else {
            // Only position 0 is checked, so later names starting with exemptionString still get
            // their letter id.
            return if (position == 0) {
                // -1 cannot match a character code, which is never negative.
                if (item.name.startsWith(exemptionString)) return -1
                return item.name[0].toLong()
            } else item.name[0].toLong()
        }
    }

    override fun onBindHeaderViewHolder(viewholder: ViewHolder?, position: Int) {
        val item = getItem(position) as OrderedListItem
        // With no holder, nothing is bound.
        val holder = viewholder?.itemView?.rootView?.let { SortedListItemBinding.bind(it) } ?: return

        with(holder) {
            // Text layout is computed from the label's own metrics params, then applied when the
            // label is measured.
            this.tvLabel.setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    "${item.name[0]}".uppercase(Locale.getDefault()),
                    TextViewCompat.getTextMetricsParams(this.tvLabel), null
                )
            )
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): ViewHolder {
        val view: View =
            inflater.inflate(R.layout.sorted_list_header_item, parent, false)
        return ViewHolder(view)
    }
}
