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

class GroupChatInfoActivity : BasePaymentActivity(), View.OnClickListener {

    /**
     * lazy defers view model resolution until first access and by default runs the factory once
     * under a lock.
     */
    private val `messagesViewModel$delegate`: Lazy<Any?> =
        lazy(`GroupChatInfoActivity$special$$inlined$viewModel$default$1`(this, null, null))
    private val `groupChatViewModel$delegate`: Lazy<Any?> =
        lazy(`GroupChatInfoActivity$special$$inlined$viewModel$default$2`(this, null, null))

    internal var currentUser: UIUser? = null
    lateinit var uiConversation: UIConversation
    internal var selectedUser: UIUser? = null
    internal var otherUsers: List<UIUser>? = null
    internal var admins: List<String>? = null
    private var threadEntityId: String? = null
    internal var leftGroupChat = false
    internal var groupInfoUpdated = false


    companion object {
        // Method bodies of this class are provided by the native library.
        init {
            System.loadLibrary("dilates")
        }

        /**
         * Assigned after the init block above, so the library is already loaded when this runs;
         * keep this order.
         */
        internal var TAG: String = GroupChatInfoActivity::class.java.simpleName

        const val LEFT_GROUP_CHAT = ""
        const val GROUP_ENTITY_ID = ""
        const val GROUP_INFO_UPDATED = ""
        /**
         * A const is inlined into callers at compile time, so changing it requires rebuilding
         * every user.
         */
        const val MAX_MEMBERS_VISIBLE = 5

        fun getTAG(): String = TAG

        fun setTAG(tag: String) {
            TAG = tag
        }

        @JvmStatic
        private external fun `getGroupChatInfo$lambda_1`(activity: GroupChatInfoActivity, result: Result<*>)

        @JvmStatic
        external fun `_lambda$JxXk4ZHwpsjtQZuW2idhAq0oWxs`(activity: GroupChatInfoActivity, result: Result<*>)

        @JvmStatic
        external fun `_lambda$MP_xMn76UYATEjQjPBy5ePMfetQ`(activity: GroupChatInfoActivity, result: Result<*>)

        /**
         * The string is captured with the activity and passed along with every result this
         * observer receives.
         */
        @JvmStatic
        external fun `_lambda$bAT9iGTyvu4o2Mm3L4_1RzUn3ds`(activity: GroupChatInfoActivity, value: String, result: Result<*>)

        @JvmStatic
        private external fun `onActivityResult$lambda_2`(activity: GroupChatInfoActivity, value: String, result: Result<*>)

        @JvmStatic
        private external fun `onActivityResult$lambda_5$lambda_4`(activity: GroupChatInfoActivity, result: Result<*>)
    }


    /**
     * These lists start empty rather than null, so items can be appended without a null check.
     */
    private var groupImagePath = ArrayList<String>()
    private var selectedMediaList = ArrayList<SelectedMedia>()


    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onClick(view: View?)

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external override fun finish()

    external fun getGroupChatInfo()

    private val messagesViewModel: ChatMessagesViewModel
        get() = `messagesViewModel$delegate`.value as ChatMessagesViewModel

    val groupChatViewModel: GroupChatViewModel
        get() = `groupChatViewModel$delegate`.value as GroupChatViewModel

    fun getAdmins(): List<String>? = admins

    external fun setAdmins(admins: List<String>?)

    external fun getCurrentUser(): UIUser?

    external fun setCurrentUser(user: UIUser?)

    external fun `getGroupInfoUpdated$app_prodRelease`(): Boolean

    external fun `setGroupInfoUpdated$app_prodRelease`(updated: Boolean)

    external fun `getLeftGroupChat$app_prodRelease`(): Boolean

    external fun `setLeftGroupChat$app_prodRelease`(left: Boolean)

    external fun getOtherUsers(): List<UIUser>?

    external fun setOtherUsers(users: List<UIUser>?)

    external fun getSelectedUser(): UIUser?

    external fun setSelectedUser(user: UIUser?)
}
