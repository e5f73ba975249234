/*
 * Shows and edits a private group chat. onCreate reads the thread id and loads the conversation,
 * and the observer's result fills uiConversation and the screen. Renames and picture changes come
 * back through onActivityResult and go to GroupChatViewModel; on success they set
 * groupInfoUpdated, send a change message and reload. uiConversation stays unset until the first
 * load succeeds, so most buttons wait for it, and finish reports the left and updated flags.
 */
package com.nortenix.app.kotlin.chat.conversation

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.app.scopestorage.model.SelectedMedia
import com.nortenix.common.model.Result
import android.app.Activity
import android.widget.Button
import android.widget.TextView
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.conversation.extension.getGroupInfo
import com.nortenix.app.kotlin.chat.conversation.extension.populateMembersList
import com.nortenix.app.kotlin.chat.conversation.extension.sendGroupImageChangedMessage
import com.nortenix.app.kotlin.chat.conversation.extension.sendGroupNameChangedMessage
import com.nortenix.app.kotlin.chat.conversation.extension.setupMedia
import com.nortenix.app.kotlin.chat.conversation.extension.showLeaveDialog
import com.nortenix.app.kotlin.chat.conversation.extension.showMuteDialog
import com.nortenix.app.kotlin.chat.conversation.extension.unMuteConversations
import com.nortenix.app.kotlin.chat.conversation.extension.updateMembers
import com.nortenix.app.kotlin.chat.contact.ContactMultiSelectActivity
import com.nortenix.app.scopestorage.ScopeFilePickerActivity

class GroupChatInfoActivity : BasePaymentActivity(), View.OnClickListener {

    /**
     * Resolved on the first read of messagesViewModel, not at construction; the provider returns
     * Any?, so the getter casts.
     */
    private val messagesViewModelDelegate: Lazy<Any?> =
        lazy(GroupChatInfoViewModelProvider1(this, null, null))
    private val groupChatViewModelDelegate: Lazy<Any?> =
        lazy(GroupChatInfoViewModelProvider2(this, null, null))

    /**
     * With otherUsers, supplies the preselected ids for Edit Members: current user u1 and others
     * u2 and u3 give [u1, u2, u3], and null entityIDs are skipped.
     */
    internal var currentUser: UIUser? = null
    lateinit var uiConversation: UIConversation
    internal var selectedUser: UIUser? = null
    internal var otherUsers: List<UIUser>? = null
    internal var admins: List<String>? = null
    /**
     * Read from the "threadId" extra. getGroupChatInfo applies !! to it, so starting this screen
     * without that extra throws NullPointerException.
     */
    private var threadEntityId: String? = null
    /**
     * Handed back to the caller by finish.
     */
    internal var leftGroupChat = false
    /**
     * Set after a successful rename or picture change and handed back by finish.
     */
    internal var groupInfoUpdated = false


    companion object {
        internal var TAG: String = GroupChatInfoActivity::class.java.simpleName

        const val LEFT_GROUP_CHAT = ""
        const val GROUP_ENTITY_ID = ""
        const val GROUP_INFO_UPDATED = ""
        const val MAX_MEMBERS_VISIBLE = 5
        /**
         * Request codes matched in onActivityResult, where the picker's own code is also handled.
         */
        private const val REQUEST_GROUP_NAME = 5180
        private const val REQUEST_ADD_MEMBERS = 5181

        fun getTAG(): String = TAG

        fun setTAG(tag: String) {
            TAG = tag
        }

        /** The group's conversation, loaded: its name, mute state, members, admins and media are shown. */
        @JvmStatic
        private fun showGroupChatInfo(activity: GroupChatInfoActivity, result: Result<*>) {
            // A null or non-conversation payload is handled like a failure.
            val conversation = result.data as? UIConversation
            if (!result.success || conversation == null) {
                // Passes shouldFinishOnAction = true, unlike the rename and picture error paths.
                activity.showErrorDialog(message = result.errorMessage, shouldFinishOnAction = true)
                return
            }
            // Stored before anything else reads it, since onClick, onActivityResult and the rename
            // and picture handlers all use uiConversation.
            activity.uiConversation = conversation
            activity.findViewById<TextView>(R.id.txtGroupName).text = conversation.title
            // The label follows isMuted, the same flag onClick tests to choose between unmuting
            // and the mute dialog.
            activity.findViewById<Button>(R.id.btnMuteNotification).text =
                if (conversation.isMuted) "Unmute Notifications" else "Mute Notifications"
            activity.populateMembersList(conversation.entityID!!)
            activity.getGroupInfo(conversation.entityID!!)
            activity.setupMedia(conversation)
        }

        @JvmStatic
        fun onGroupChatInfo(activity: GroupChatInfoActivity, result: Result<*>) =
            showGroupChatInfo(activity, result)

        @JvmStatic
        fun onGroupImageSaved(activity: GroupChatInfoActivity, result: Result<*>) =
            showGroupImageSaved(activity, result)

        @JvmStatic
        fun onGroupRenamed(activity: GroupChatInfoActivity, value: String, result: Result<*>) =
            showGroupRenamed(activity, value, result)

        /** The group renamed to [value]: the members are told, and the info is shown again. */
        @JvmStatic
        private fun showGroupRenamed(activity: GroupChatInfoActivity, value: String, result: Result<*>) {
            // Closes the blocking dialog that onActivityResult opened, on success and on failure
            // alike.
            activity.hideProgressDialog()
            if (result.success) {
                activity.groupInfoUpdated = true
                // uiConversation still holds the old title here, because the reload below replaces
                // it only when its result arrives. Renaming "Team" to "Crew" therefore passes
                // "Team" and "Crew".
                activity.sendGroupNameChangedMessage(activity.uiConversation.entityID!!, activity.uiConversation.title.orEmpty(), value)
                activity.getGroupChatInfo()
            } else {
                activity.showErrorDialog(message = result.errorMessage)
            }
        }

        /** The group's new picture saved: the members are told, and the info is shown again. */
        @JvmStatic
        private fun showGroupImageSaved(activity: GroupChatInfoActivity, result: Result<*>) {
            // Same pattern as showGroupRenamed, for the picture copied from the picker.
            activity.hideProgressDialog()
            if (result.success) {
                activity.groupInfoUpdated = true
                activity.sendGroupImageChangedMessage(activity.uiConversation.entityID!!)
                activity.getGroupChatInfo()
            } else {
                activity.showErrorDialog(message = result.errorMessage)
            }
        }
    }


    private var groupImagePath = ArrayList<String>()
    private var selectedMediaList = ArrayList<SelectedMedia>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_chat_info)
        threadEntityId = intent.getStringExtra("threadId")
        // All five buttons share this activity's onClick, which dispatches on the view id.
        for (id in intArrayOf(R.id.btnEditGroupName, R.id.btnEditMembers, R.id.btnChangePicture, R.id.btnMuteNotification, R.id.btnLeaveGroup)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        getGroupChatInfo()
    }

    override fun onClick(view: View?) {
        // Until the first load sets uiConversation, every button other than Change Picture and
        // Leave Group is ignored, because their branches read the lateinit property.
        if (!::uiConversation.isInitialized && view?.id != R.id.btnChangePicture && view?.id != R.id.btnLeaveGroup) return
        when (view?.id) {
            // The editor starts from the current title and reports back under REQUEST_GROUP_NAME.
            R.id.btnEditGroupName -> startActivityForResult(Intent(this, EditGroupNameActivity::class.java)
                .putExtra(EditGroupNameActivity.GROUP_NAME, uiConversation.title), REQUEST_GROUP_NAME)
            // The contacts to add, the members shown as chosen already.
            R.id.btnEditMembers -> startActivityForResult(Intent(this, ContactMultiSelectActivity::class.java)
                .putStringArrayListExtra(ContactMultiSelectActivity.PRE_SELECTED_CONTACTS,
                    ArrayList(listOfNotNull(currentUser?.entityID) + otherUsers.orEmpty().mapNotNull { it.entityID })), REQUEST_ADD_MEMBERS)
            // The pick returns under REQUEST_CODE_PICKER, where only the first selected item is
            // used.
            R.id.btnChangePicture -> ScopeFilePickerActivity.startFilePicker(this, true, false, selectedMediaList, 1, ArrayList())
            // A muted group is unmuted at once; otherwise showMuteDialog runs.
            R.id.btnMuteNotification -> if (uiConversation.isMuted) unMuteConversations(listOf(uiConversation)) else showMuteDialog()
            R.id.btnLeaveGroup -> showLeaveDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens and results without data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // Blank names and the unchanged title are dropped: with the title "Team", a returned
            // "Team" sends no request.
            REQUEST_GROUP_NAME -> data.getStringExtra(EditGroupNameActivity.GROUP_NAME)?.takeIf { it.isNotBlank() && it != uiConversation.title }?.let { name ->
                showBlockingProgressDialog()
                groupChatViewModel.updateGroupInfo(uiConversation.entityID!!, name, null, null)
                    .observe(this, GroupChatInfoNameObserver(this, name))
            }
            // An empty selection makes no call.
            REQUEST_ADD_MEMBERS -> data.getParcelableArrayListExtra<UIUser>(ContactMultiSelectActivity.SELECTED_CONTACTS)
                ?.takeIf { it.isNotEmpty() }?.let { updateMembers(it, null) }
            ScopeFilePickerActivity.REQUEST_CODE_PICKER -> data.getParcelableArrayListExtra<SelectedMedia>(ScopeFilePickerActivity.EXTRA_SELECTED_PHOTOS)
                ?.firstOrNull()?.let { picked ->
                    val input = contentResolver.openInputStream(picked.contentUri) ?: return
                    // If the stream cannot be opened, onActivityResult returns before this line
                    // with no request. Otherwise the content is copied into filesDir under a
                    // time-stamped name, so each pick gets its own file, and use closes the
                    // stream.
                    val path = input.use { ChatHelper.convertInputStreamToFile(it, java.io.File(filesDir, "group-" + System.currentTimeMillis()).absolutePath) }
                    groupImagePath = arrayListOf(path)
                    showBlockingProgressDialog()
                    // Sends the copy's path to updateGroupImage; showGroupImageSaved closes the
                    // progress dialog.
                    groupChatViewModel.updateGroupImage(uiConversation.entityID!!, path)
                        .observe(this, GroupChatInfoSecondObserver(this))
                }
        }
    }

    /** The chat screen learns whether the group was left or changed here. */
    override fun finish() {
        // RESULT_OK is set whether or not anything changed; the caller reads the flags.
        setResult(Activity.RESULT_OK, Intent().putExtra(LEFT_GROUP_CHAT, leftGroupChat)
            .putExtra(GROUP_INFO_UPDATED, groupInfoUpdated).putExtra(GROUP_ENTITY_ID, threadEntityId))
        super.finish()
    }

    fun getGroupChatInfo() {
        // Runs from onCreate and again after each successful rename or picture change; the result
        // goes to showGroupChatInfo.
        groupChatViewModel.fetchOrCreateConversation(threadEntityId!!, ThreadType.PrivateGroup)
            .observe(this, GroupChatInfoFirstObserver(this))
    }

    private val messagesViewModel: ChatMessagesViewModel
        get() = messagesViewModelDelegate.value as ChatMessagesViewModel

    /**
     * First access runs GroupChatInfoViewModelProvider2, which asks Koin for the view model.
     */
    val groupChatViewModel: GroupChatViewModel
        get() = groupChatViewModelDelegate.value as GroupChatViewModel

    fun getAdmins(): List<String>? = admins

    fun setAdmins(admins: List<String>?) { this.admins = admins }

    fun getCurrentUser(): UIUser? = currentUser

    fun setCurrentUser(user: UIUser?) { currentUser = user }

    fun getGroupInfoUpdated(): Boolean = groupInfoUpdated

    fun setGroupInfoUpdated(updated: Boolean) { groupInfoUpdated = updated }

    fun getLeftGroupChat(): Boolean = leftGroupChat

    fun setLeftGroupChat(left: Boolean) { leftGroupChat = left }

    fun getOtherUsers(): List<UIUser>? = otherUsers

    fun setOtherUsers(users: List<UIUser>?) { otherUsers = users }

    fun getSelectedUser(): UIUser? = selectedUser

    fun setSelectedUser(user: UIUser?) { selectedUser = user }
}
