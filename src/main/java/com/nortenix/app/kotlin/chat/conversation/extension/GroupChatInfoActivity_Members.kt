/*
 * Extension functions on GroupChatInfoActivity that build the group member list, handle each
 * member's popup menu, remove members, transfer ownership and read the group's admin list. They
 * share activity state: populateMembersList sets currentUser and otherUsers, the menu click
 * handler sets selectedUser, and the menu actions, dialog and request observers read that
 * selection. So a member's menu must be opened before any of its actions run. Each server call
 * shows or hides the blocking progress dialog and handles its result in an observer on the
 * matching groupChatViewModel result.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chat.conversation.GroupChatInfoActivity
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.common.reObserve
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.enums.RoleType
import com.nortenix.common.model.Result
import com.nortenix.common.utils.ConfirmationDialog
import timber.log.Timber

fun GroupChatInfoActivity.updateMembers(
        newContacts: List<UIUser>?,
        removedContacts: List<UIUser>?
) {
    // The progress dialog blocks further input until the observer below hides it, whether the
    // request succeeds or fails.
    showBlockingProgressDialog()
    reObserve(groupChatViewModel.updateMembers(
            uiConversation.entityID!!,
            newContacts,
            removedContacts
    ), this, Observer {

        hideProgressDialog()

        // The selection is cleared on success and on failure, so a later menu action cannot reuse
        // a stale member.
        selectedUser = null

        if (it.success) {
            groupInfoUpdated = true
            getGroupChatInfo()
            // The same added and removed lists sent to the view model are passed on here, after
            // getGroupChatInfo is called.
            sendGroupMembersUpdatedMessage(
                    uiConversation.entityID!!,
                    newContacts,
                    removedContacts
            )
        } else {
            showAlertMessageDialog(AlertType.Error, "Sorry", it.errorMessage!!, null)
        }
    })
}

private fun GroupChatInfoActivity.getUserMenuClickListener(): View.OnClickListener {
    return View.OnClickListener { view ->

        if (view.id == R.id.imgMenu) {

            // The tag holds the entityID that bindView stored on this row's menu icon. If no entry
            // in otherUsers matches, selectedUser becomes null.
            selectedUser = otherUsers?.find {
                view.tag as String == it.entityID
            }

            val popupMenu = PopupMenu(this, view)
            popupMenu.menuInflater.inflate(
                    R.menu.menu_group_member_actions,
                    popupMenu.menu
            )

            // Only the group owner may hand over ownership or remove members
            if (!isCurrentUserAdmin()) {
                popupMenu.menu.removeItem(R.id.menu_make_admin)
                popupMenu.menu.removeItem(R.id.menu_remove_user)
            }

            // The item listener reads selectedUser, which was set just above, to know which member
            // the action targets.
            popupMenu.setOnMenuItemClickListener(getUserMenuItemClickListener())

            popupMenu.show()
        }
    }
}

private fun GroupChatInfoActivity.getUserMenuItemClickListener():
        PopupMenu.OnMenuItemClickListener {

    return PopupMenu.OnMenuItemClickListener { item ->

        when (item!!.itemId) {

            R.id.menu_show_profile -> {
                ContactProfileActivity.startActivity(this, selectedUser?.entityID!!)
            }
            R.id.menu_make_admin -> {
                showOwnershipConfirmationDialog()
            }
            R.id.menu_remove_user -> {
                // Removal passes null for added contacts and a one-element list for removed ones.
                updateMembers(
                        null,
                        listOf(selectedUser!!)
                )
            }
        }

        // Every item, including any unmatched id, is reported as handled.
        return@OnMenuItemClickListener true
    }
}

/**
 * Only the Owner role counts. A role left null because the current user was missing from the
 * occupant list gives false.
 */
private fun GroupChatInfoActivity.isCurrentUserAdmin(): Boolean {
    return currentUser?.roleInGroup == RoleType.Owner
}

fun GroupChatInfoActivity.populateMembersList(roomJid: String) {

    // Old rows are removed right away, but new rows appear only when the occupant result arrives.
    clearMembersList()

    reObserve(groupChatViewModel.getGroupOccupants(
            roomJid
    ), this, Observer { result ->

        currentUser = ChatHelper.getCurrentUser()

        otherUsers =
                if (result.success && result.data != null) {
                    // The role comes from the occupant entry whose entityID matches the current
                    // user. If there is no match, the role becomes null.
                    currentUser!!.roleInGroup =
                            result.data!!.find { it.entityID == currentUser!!.entityID }?.roleInGroup
                    ChatHelper.getOtherUsers(result.data!!)
                } else {
                    // If the request fails or returns no data, the members come from the
                    // conversation's own user list, and the current user's role stays as
                    // ChatHelper returned it.
                    ChatHelper.getOtherUsers(uiConversation.users!!)
                }

        // The current user's row is always added first, followed by the other members in list
        // order.
        findViewById<LinearLayout>(R.id.lytMembers)
                .addView(bindView(currentUser!!))

        // This only shows the edit buttons. Hiding them again after ownership moves away is done
        // in transferOwnership.
        if (isCurrentUserAdmin()) {

            this.findViewById<ImageView>(R.id.btnEditGroupName).visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.btnEditMembers).visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.btnChangePicture).visibility = View.VISIBLE
        }
        // With an empty otherUsers, the range 0..-1 is empty, so only the current user's row is
        // shown.
        for (i in 0..otherUsers!!.size - 1) {
            findViewById<LinearLayout>(R.id.lytMembers)
                    .addView(bindView(otherUsers!![i]))
        }

        findViewById<LinearLayout>(R.id.lytMembersPlaceHolder).visibility = View.GONE
    })
}

fun GroupChatInfoActivity.clearMembersList() {
    findViewById<LinearLayout>(R.id.lytMembers).removeAllViews()
}

fun GroupChatInfoActivity.bindView(uiUser: UIUser): View {
    // The list is given as parent so the row gets its layout params, but it is not attached. The
    // caller adds it.
    val view = LayoutInflater
            .from(this@bindView)
            .inflate(
                    R.layout.item_group_contact,
                    findViewById<LinearLayout>(R.id.lytMembers),
                    false
            )

    // A member with a null or empty name is shown by the local part of their JID.
    var userName =
            if (uiUser.name.isNullOrEmpty()) ChatHelper.getJidLocalPart(uiUser.entityID!!)
            else uiUser.name

    val imgUser = view.findViewById<ImageView>(R.id.imgDisplayPicture)
    ImageLoader.loadProfileImage(uiUser, imgUser)

    view.findViewById<TextView>(R.id.txtBadgeSubTitle).text = uiUser.norteNixIdForDisplay

    val menu = view.findViewById<ImageView>(R.id.imgMenu)
    val lytMain = view.findViewById<RelativeLayout>(R.id.lytMain)

    menu.tag = uiUser.entityID
    menu.setOnClickListener(getUserMenuClickListener())

    // The current user's row gets a fixed label and an invisible menu. That invisible menu is also
    // what the row click below checks.
    if (uiUser.isMe!!) {
        userName = "Myself"
        menu.visibility = View.INVISIBLE
    }

    lytMain.setOnClickListener {
        val imgMenu = it.findViewById<ImageView>(R.id.imgMenu)
        // The current user's own row (hidden menu) does not open a profile
        if (imgMenu != null && menu.visibility != View.INVISIBLE) {

            selectedUser = otherUsers?.find {
                imgMenu.tag as String == it.entityID
            }

            ContactProfileActivity.startActivity(this, selectedUser?.entityID!!)
        }
    }

    // Owner rows show the member-type label. It stays in its layout default for other roles.
    if (uiUser.roleInGroup == RoleType.Owner) {
        view.findViewById<TextView>(R.id.txtMemberType).visibility = View.VISIBLE
    }

    view.findViewById<TextView>(R.id.txtBadgeTitle).text = userName

    return view
}

fun GroupChatInfoActivity.showOwnershipConfirmationDialog() {
    ConfirmationDialog(this)
            .setTitle("Transfer Ownership")
            .setMessage(
                    "You will not be able to make any changes to this group chat after this action.\n\n" +
                            "Are you sure you want to transfer ownership of this group chat to the selected contact?"
            )
            .show(object : BaseDialog.DialogCloseListener<Any> {

                override fun onPositiveAction(value: Any?) {
                    // Uses the member picked in the popup menu that opened this dialog.
                    transferOwnership(selectedUser!!)
                }

                override fun onNegativeAction(value: Any?) {
                    Timber.tag(ConversationsFragment.TAG).d("Dialog dismissed")
                    // Cancelling drops the selection, so nothing is left pending.
                    selectedUser = null
                }
            })
}

fun GroupChatInfoActivity.transferOwnership(uiUser: UIUser) {
    showBlockingProgressDialog()
    reObserve(groupChatViewModel.transferOwnership(
            uiConversation.entityID!!,
            uiUser
    ), this, Observer {

        hideProgressDialog()

        selectedUser = null

        if (it.success) {
            // After a successful transfer the current user is no longer owner, so the edit
            // controls are hidden.
            findViewById<ImageView>(R.id.btnEditGroupName).visibility = View.GONE
            findViewById<ImageView>(R.id.btnEditMembers).visibility = View.GONE
            findViewById<ImageView>(R.id.btnChangePicture).visibility = View.GONE
            Toast.makeText(
                    this,
                    it.data!! as CharSequence,
                    Toast.LENGTH_LONG
            ).show()
            // Rebuilding the list fetches the occupants again, which updates roles and owner
            // labels.
            populateMembersList(uiConversation.entityID!!)
        } else {
            Toast.makeText(
                    this,
                    it.errorMessage,
                    Toast.LENGTH_LONG
            ).show()
        }
    })
}

fun GroupChatInfoActivity.getGroupInfo(roomJid: String) {

    reObserve(groupChatViewModel.getGroupInfo(roomJid), this, Observer {
        val gson = Gson()

        if (it.success && it.data != null) {
            // The "adminlist" entry is a JSON array string. For example, ["a","b"] parses to a
            // two-item list of JIDs. A failed or empty result leaves admins unchanged.
            admins = gson.fromJson(
                    (it.data as HashMap<String, Any>)["adminlist"] as String,
                    object : TypeToken<List<String>>() {}.type
            )

            Timber.tag(GroupChatInfoActivity.TAG).d("Admins: %s", admins!!.toString())
        }
    })
}
