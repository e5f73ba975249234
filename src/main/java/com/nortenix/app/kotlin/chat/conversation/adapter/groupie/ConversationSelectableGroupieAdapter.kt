/*
 * Backs the conversation list while rows are selected, deciding which action-bar commands fit the
 * current selection. Clearing the selection deactivates each selected row, empties the map and
 * ends the action mode. The menu filter counts the selection three ways (muted, unmuted, private
 * groups the user belongs to) and adds or removes each command from those counts. Every selected
 * item is cast to ConversationItem, so only such items may be selected. Attaching a row's view
 * also refreshes its last-message time.
 */
package com.nortenix.app.kotlin.chat.conversation.adapter.groupie

import android.view.Menu

import androidx.appcompat.view.ActionMode

import co.weldania.core.interfaces.ThreadType

import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.common.activity.BaseActivity
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ConversationSelectableGroupieAdapter<V : ViewHolder>(actionModeCallback: ActionMode.Callback) : GroupieSelectableAdapter<V>(actionModeCallback) {
    companion object {
        val TAG: String = ConversationSelectableGroupieAdapter::class.java.simpleName
    }

    /**
     * Rows are deactivated before the map is cleared, because the map is the only reference to
     * them. The action mode is finished and cleared.
     */
    override fun clearSelection() {
        for (conversationItem in selectedItems.values) {
            (conversationItem as ConversationItem).setActivated(false)
        }
        selectedItems.clear()
        // The field is set to null before finish is called, so any code reached while the mode
        // finishes already sees no active mode.
        val mode = actionMode
        actionMode = null
        mode?.finish()
    }

    override fun filterActionBarMenuItems(
        selectedItems: List<Item<V>>,
        menu: Menu
    ) {
        // With three rows selected and two of them muted, mutedItemCount is 2 and unMutedItemCount
        // is 1, so neither Mute nor Un Mute is offered.
        val mutedItemCount = selectedItems.count { item ->
            (item as ConversationItem).conversation.isMuted
        }

        val unMutedItemCount = selectedItems.count { item ->
            !(item as ConversationItem).conversation.isMuted
        }

        // Private groups the current user is still a member of
        val selfUserCount = selectedItems.count { item ->
            val conversationItem = item as ConversationItem
            // For private groups isMember must be non-null, or the !! throws here.
            conversationItem.conversation.type == ThreadType.PrivateGroup && conversationItem.conversation.isMember!!
        }



        // "Mute" is offered only when every selected conversation is unmuted, and vice versa
        if (unMutedItemCount != selectedItems.size) {
            // The menu is filtered again on each selection change, so commands are removed as well
            // as added.
            menu.removeItem(R.id.menu_dialogs_action_mute)
        } else {
            // The findItem check keeps repeated filtering from adding the same command twice.
            if (menu.findItem(R.id.menu_dialogs_action_mute) == null)
                menu.add(
                    Menu.NONE,
                    R.id.menu_dialogs_action_mute,
                    Menu.NONE,
                    "Mute",

                    )
                    .setIcon(R.drawable.ic_notifications_off)
        }

        if (mutedItemCount != selectedItems.size) {
            menu.removeItem(R.id.menu_dialogs_action_un_mute)
        } else {
            if (menu.findItem(R.id.menu_dialogs_action_un_mute) == null)
                menu.add(
                    Menu.NONE,
                    R.id.menu_dialogs_action_un_mute,
                    Menu.NONE,
                    "Un Mute",

                )
                    .setIcon(R.drawable.ic_notifications_on)
        }

        // An empty selection also counts here and keeps the shortcut entry; the order value 3
        // places it after the order-2 entries.
        if (selectedItems.size <= 1) {
            if (menu.findItem(R.id.menu_dialogs_action_create_shortcut) == null)
                menu.add(
                    Menu.NONE,
                    R.id.menu_dialogs_action_create_shortcut,
                    3,
                    "Add chat shortcut"
                )
        } else {
            menu.removeItem(R.id.menu_dialogs_action_create_shortcut)
        }

        // With two rows selected and one of them a member private group, selfUserCount is 1, so
        // Delete is removed and Leave is not offered either.
        if (selfUserCount > 0) {
            menu.removeItem(R.id.menu_dialogs_action_delete)

            if (selfUserCount == selectedItems.size) {
                if (menu.findItem(R.id.menu_dialogs_action_leave) == null)
                    menu.add(Menu.NONE, R.id.menu_dialogs_action_leave, 2, "Leave Group")
                        .setIcon(R.drawable.ic_exit_to_app_black_24dp)
            } else {
                menu.removeItem(R.id.menu_dialogs_action_leave)
            }

        } else {
            menu.removeItem(R.id.menu_dialogs_action_leave)
            if (menu.findItem(R.id.menu_dialogs_action_delete) == null)
                menu.add(
                    Menu.NONE,
                    R.id.menu_dialogs_action_delete,
                    2,
                    "Delete"
                ).setIcon(R.drawable.ic_action_delete)

        }
    }

    /**
     * The time is refreshed before the base adapter handles the attach, so a reattached row never
     * keeps a stale time label.
     */
    override fun onViewAttachedToWindow(holder: V) {
        if (getItem(holder) is ConversationItem)
            (getItem(holder) as ConversationItem).updateLastMessageTime(holder)
        super.onViewAttachedToWindow(holder)
    }
}
