/*
 * Draws the clickable header row of a Groupie ExpandableGroup, showing the title and an arrow that
 * points up when the group is expanded and down when it is collapsed. Groupie hands over the group
 * through setExpandableGroup. That call must come before bind, because bind and the arrow lookup
 * both read the group.
 */
package com.nortenix.debitcard.view

import android.widget.ImageView
import android.widget.TextView
import co.weldania.core.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ExpandableHeaderItem(val title: String) : Item<ViewHolder>(),
    ExpandableItem {
    /**
     * Set only through setExpandableGroup; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expandableGroup: ExpandableGroup
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.txtHeading).text = title
        viewHolder.root.findViewById<ImageView>(com.nortenix.app.R.id.ivArrow)
            .setImageResource(rotatedIconResId)
        // The click toggles the group, then redraws the arrow from its new expanded state.
        viewHolder.root.setOnClickListener {
            expandableGroup.onToggleExpanded()
            viewHolder.root.findViewById<ImageView>(com.nortenix.app.R.id.ivArrow)
                .setImageResource(rotatedIconResId)
        }
    }

    override fun getLayout(): Int {
        return com.nortenix.app.R.layout.item_list_card_options_parent
    }

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    /**
     * Recomputed from the group on every read, so it reflects each toggle.
     */
    val rotatedIconResId: Int
        get() = if (expandableGroup.isExpanded) {
            com.nortenix.app.R.drawable.ic_baseline_keyboard_arrow_up_24
        } else {
            com.nortenix.app.R.drawable.ic_baseline_keyboard_arrow_down_24
        }
}
