/*
 * Groupie adapter that also supplies date headers for a sticky-headers RecyclerView. Each item's
 * header id and header text both come from its message's sent date, so items whose dates give the
 * same id show under one header. The header text is measured ahead of time with
 * PrecomputedTextCompat.
 */
package com.nortenix.app.kotlin.chat.conversation.media.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie.items.MediaBaseItem
import com.nortenix.common.utils.TimeUtils
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class ListGroupAdapter(context: Context) : GroupAdapter<ViewHolder>(), StickyRecyclerHeadersAdapter<ViewHolder> {
    /**
     * Created in init from the constructor's context; it only inflates header views.
     */
    private var inflater: LayoutInflater


    /**
     * A cast or !! failure throws here if an item is not a MediaBaseItem or lacks a message or
     * sent date.
     */
    override fun getHeaderId(position: Int): Long {
        val item: MediaBaseItem = getItem(position) as MediaBaseItem
        return TimeUtils.getDateAsHeaderId(item.message?.dSentDate!!.time)
    }

    /**
     * Every header uses the same layout; attachToRoot is false because the sticky-headers library
     * places the view itself.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): ViewHolder {
        val view: View = inflater.inflate(R.layout.media_info_sticky_header, parent, false)
        return ViewHolder(view)
    }

    /**
     * No text is set when the date text view is missing; the future uses that view's text metrics,
     * so the precomputed layout fits its font and size.
     */
    override fun onBindHeaderViewHolder(viewholder: ViewHolder?, position: Int) {
        val item: MediaBaseItem = getItem(position) as MediaBaseItem
        val headerView = viewholder?.itemView?.findViewById<AppCompatTextView>(R.id.header_date_textview)
        headerView?.let {
            headerView.setTextFuture(
                PrecomputedTextCompat.getTextFuture(
                    TimeUtils.getMediaHeaderDate(
                        item.message?.dSentDate!!.time
                    ),
                    TextViewCompat.getTextMetricsParams(
                        viewholder!!.itemView.findViewById<AppCompatTextView>(
                            R.id.header_date_textview
                        )
                    ),
                    null
                )
            )
        }
    }


    init {
        inflater = LayoutInflater.from(context)
    }
}
