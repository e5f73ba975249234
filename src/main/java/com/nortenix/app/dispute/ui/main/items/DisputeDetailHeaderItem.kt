/*
 * Draws the header row of one dispute status in an expandable timeline: the status name, the
 * ticket's creation time, an arrow for the expanded state, and the connecting lines and highlight
 * that depend on the row's position. Groupie's ExpandableGroup hands itself to the item through
 * setExpandableGroup. Both bind and getRotatedIconResId read that group, so the item must be
 * placed in a group before it is bound. Taps go to DisputeDetailHeaderItemClickListener, which
 * receives this item, its viewHolder and the bound position.
 */
package com.nortenix.app.dispute.ui.main.items

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.nortenix.app.R
import com.nortenix.app.dispute.data.model.StatusHistory
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class DisputeDetailHeaderItem : Item<ViewHolder>, ExpandableItem {

    /**
     * Set by setExpandableGroup; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var expandableGroup: ExpandableGroup

    internal val statusHistory: StatusHistory
    private val statusName: String?
    private val ticketCreatedDate: String?
    internal val listSize: Int

    constructor(statusHistory: StatusHistory, statusName: String?, listSize: Int, ticketCreatedDate: String?) {
        this.statusHistory = statusHistory
        this.statusName = statusName
        this.listSize = listSize
        this.ticketCreatedDate = ticketCreatedDate
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.root.run {

            findViewById<TextView>(R.id.txtStatus).run {
                text = statusName ?: ""
            }

            findViewById<ImageView>(R.id.ivArrow).setImageResource(getRotatedIconResId())

            // The creation time is parsed with the pattern dd-MM-yyyy HH:mm:ss and shown as day,
            // short month and year with a 12-hour time and marker. With no date, the label keeps
            // its current text.
            if (!ticketCreatedDate.isNullOrEmpty()) {
                val ticketCreatedDateTime = CommonUtils.parseDate(ticketCreatedDate, "dd-MM-yyyy HH:mm:ss")
                findViewById<TextView>(R.id.txtDisputeStatusTime).text = CommonUtils.formatDate(ticketCreatedDateTime, "dd MMM yyyy, hh:mm aaa")
            }

            setOnClickListener(DisputeDetailHeaderItemClickListener(this@DisputeDetailHeaderItem, viewHolder, position))
            // Position 0 gets no line above it and the mint highlight on its status label and
            // circle; any other position gets the layout's plain line, label and circle back.
            if (position == 0) {
                findViewById<View>(R.id.horizontalLine).visibility = View.GONE
                findViewById<View>(R.id.lineAbove).visibility = View.INVISIBLE
                findViewById<View>(R.id.lineBottom).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtStatus).run {
                    background = ContextCompat.getDrawable(viewHolder.root.context, R.drawable.bg_tab_rounded_selected_mint_green)
                }
                findViewById<ImageView>(R.id.txtCircle).run {
                    ImageViewCompat.setImageTintList(
                        this,
                        ColorStateList.valueOf(ContextCompat.getColor(viewHolder.root.context, R.color.Mint100))
                    )
                }
            } else {
                findViewById<View>(R.id.horizontalLine).visibility = View.VISIBLE
                findViewById<View>(R.id.lineAbove).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtStatus).background = null
                ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.txtCircle), null)
            }

            // Only the row whose position equals listSize ties its bottom line to the expanded
            // state. With listSize 3, position 3 hides the line while collapsed and shows it while
            // expanded, and positions 0 to 2 show it here.
            if (position == listSize) {
                if (!expandableGroup.isExpanded) {
                    findViewById<View>(R.id.lineBottom).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.lineBottom).visibility = View.VISIBLE
                }
            } else {
                findViewById<View>(R.id.lineBottom).visibility = View.VISIBLE
            }

            // Runs after the position checks so that, for a single status, it overrides them: no
            // line above and no line below, whatever the position or expanded state.
            if (listSize == 1) {
                findViewById<View>(R.id.lineAbove).visibility = View.INVISIBLE
                findViewById<View>(R.id.lineBottom).visibility = View.GONE
            }

            // The arrow set earlier in bind is cleared for statuses closed by the user, leaving no
            // expand indicator.
            if (statusHistory.isDisputeClosedByUser()) {
                findViewById<ImageView>(R.id.ivArrow).setImageDrawable(null)
            }
        }
    }

    @DrawableRes
    fun getRotatedIconResId(): Int {
        // Up arrow while expanded, down arrow while collapsed. The state is read at bind time, so
        // the icon changes only when the row is bound again.
        return if (expandableGroup.isExpanded) R.drawable.ic_arrow_up2 else R.drawable.ic_arrow_down
    }

    override fun getLayout(): Int {
        return R.layout.dispute_detail_item_list_header
    }

    /**
     * Stores the group that bind and getRotatedIconResId read.
     */
    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }
}
