/*
 * Handles a tap on a dispute detail header by toggling its expandable group, unless the user has
 * closed the dispute. It then tells the adapter exactly which rows appeared or vanished, swaps the
 * arrow icon, and sets the timeline connector lines from the header's position in the list.
 */
package com.nortenix.app.dispute.ui.main.items

import android.view.View
import android.widget.ImageView
import com.nortenix.app.R
import com.xwray.groupie.ViewHolder

class DisputeDetailHeaderItemClickListener(
    private val item: DisputeDetailHeaderItem,
    private val holder: ViewHolder,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!item.statusHistory.isDisputeClosedByUser()) {
            // The adapter is told only the difference in size. For example, 1 row collapsed and 4
            // expanded gives an insert at position 1 with a count of 3. Collapsing gives a removal
            // of the same range.
            val previousSize = item.expandableGroup.itemCount

            item.expandableGroup.isExpanded = !item.expandableGroup.isExpanded
            val nextSize = item.expandableGroup.itemCount
            // Equal sizes fall through to the insert branch with a count of zero.
            if (previousSize > nextSize) {
                item.expandableGroup.observable.onItemRangeRemoved(
                    item.expandableGroup,
                    nextSize,
                    previousSize - nextSize
                )
            } else {
                item.expandableGroup.observable.onItemRangeInserted(
                    item.expandableGroup,
                    previousSize,
                    nextSize - previousSize
                )
            }

            holder.root.findViewById<ImageView>(R.id.ivArrow).setImageResource(item.getRotatedIconResId())
        }

        // Runs even for closed disputes. Only the header whose index equals listSize ties its
        // bottom line to the expanded state. Every other header always shows it.
        if (index == item.listSize) {
            if (!item.expandableGroup.isExpanded) {
                holder.root.findViewById<View>(R.id.lineBottom).visibility = View.GONE
            } else {
                holder.root.findViewById<View>(R.id.lineBottom).visibility = View.VISIBLE
            }
        } else {
            holder.root.findViewById<View>(R.id.lineBottom).visibility = View.VISIBLE
        }

        // With a single header, both connector lines are hidden, overriding the visibility set
        // above.
        if (item.listSize == 1) {
            holder.root.findViewById<View>(R.id.lineAbove).visibility = View.INVISIBLE
            holder.root.findViewById<View>(R.id.lineBottom).visibility = View.GONE
        }
    }
}
