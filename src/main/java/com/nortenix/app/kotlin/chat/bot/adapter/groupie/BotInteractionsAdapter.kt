/*
 * Groupie adapter for bot interaction messages that puts rows under sticky headers keyed by each
 * message's session start date and keeps a multi-selection tied to the base class's action mode.
 * toggleSelection adds or removes an item by message entity id and flips the row view's activated
 * state. It finishes the action mode when the set becomes empty, otherwise it retitles the mode
 * with the count. clearSelection resets every selected item and finishes the mode.
 * filterActionBarMenuItems is empty, so a selection change never alters the menu. Recycled
 * interaction rows get their widget reset before base recycling.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie

import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.BotBaseItem
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.utils.TimeUtils
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class BotInteractionsAdapter<V : ViewHolder>(callback: ActionMode.Callback) :
    GroupieSelectableAdapter<V>(callback), StickyRecyclerHeadersAdapter<ViewHolder> {

    /**
     * Selected items keyed by message entity id, so an id is held at most once; being a HashMap,
     * iteration order and thus selectedValues order need not match list order.
     */
    private val selectedMessages: MutableMap<String, BotBaseItem> = HashMap()

    override fun clearSelection() {
        for (item in selectedMessages.values) {
            item.clearSelectedState()
        }
        selectedMessages.clear()
        // The field is nulled before finish() so code running during finish sees no active mode,
        // and a repeated call finds null and does nothing.
        val mode = actionMode
        actionMode = null
        mode?.finish()
    }

    override fun getHeaderId(position: Int): Long {
        val item = getItem(position)
        // Non-bot items return -1, so they all share one header id; rows whose dates map to the
        // same id share one sticky header.
        return if (item is BotBaseItem) {
            TimeUtils.getDateAsHeaderId(item.message.sessionStartDate)
        } else {
            -1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): ViewHolder {
        // Inflated without attaching to parent because the sticky header decoration manages the
        // view itself.
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.view_chat_message_header, parent, false)
        return ViewHolder(view)
    }

    override fun selectedValues(): List<Item<V>> {
        // Unchecked cast: every stored value is a BotBaseItem, assumed to be an Item<V> for this
        // adapter's V.
        return selectedMessages.values.toList() as List<Item<V>>
    }

    /**
     * The item at this position must be a BotBaseItem, or this throws. The header shows the
     * session start date, matching the header id.
     * The text is precomputed with the header TextView's own metrics params.
     */
    override fun onBindHeaderViewHolder(viewholder: ViewHolder, position: Int) {
        val item = this.getItem(position) as BotBaseItem
        val headerTV = viewholder.itemView.findViewById<AppCompatTextView>(R.id.header_date_textview)
        headerTV.setTextFuture(PrecomputedTextCompat.getTextFuture(TimeUtils.getHeaderDate(item.message.sessionStartDate), TextViewCompat.getTextMetricsParams(viewholder.itemView.findViewById<AppCompatTextView>(R.id.header_date_textview)), null))
    }

    override fun onViewRecycled(holder: V) {
        // Interaction rows reset their widget before the holder is reused, so a recycled row does
        // not keep another message's widget state.
        getItem(holder).apply {
            if (this is BotInteractionMessageItem) {
                this.resetWidget()
            }
        }
        super.onViewRecycled(holder)
    }

    fun toggleSelection(messageEntityId: String, item: BotBaseItem, view: View) {
        // A known id means deselect: the view loses its activated state and the entry is dropped.
        if (selectedMessages.containsKey(messageEntityId)) {
            view.isActivated = false
            selectedMessages.remove(messageEntityId)
            // When the last selection is removed, action mode is finished the same way
            // clearSelection does it.
            if (selectedMessages.isEmpty()) {
                val mode = actionMode
                actionMode = null
                mode?.finish()
            }
        } else {
            // Adding never starts an action mode; if none is active the title update below is
            // skipped.
            view.isActivated = true
            selectedMessages[messageEntityId] = item
        }

        val count = selectedMessages.count()
        // Reached with a null mode after the last deselection, so no title is set then; with three
        // items selected the title reads "3 Selected".
        if (actionMode != null) {
            actionMode!!.title = "$count Selected"
            val selectedItems = selectedMessages.values.toList()
            filterActionBarMenuItems(selectedItems as List<Item<V>>, actionMode!!.menu)
        }
    }


    override fun filterActionBarMenuItems(selectedItems: List<Item<V>>, menu: Menu) {

    }
}
