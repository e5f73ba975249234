package com.nortenix.app.kotlin.chat.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.model.ui.UIChatBot
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.model.Mutable
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.api.UserInfo
import com.nortenix.common.dialog.BaseDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactProfileActivity : BasePaymentActivity(), BaseDialog.DialogCloseListener<Any>, DefaultToolbar.BackClickDelegate {

    companion object {

        /**
         * Runs when the class is first initialized, so the library is loaded before any external
         * member below can be called; if the library cannot be found, class initialization fails
         * with UnsatisfiedLinkError.
         */
        init {
            // The members of this class are implemented in this native library
            System.loadLibrary("dilates")
        }

        /**
         * Search origin codes. The start methods default searchActivityType to 0, which matches
         * none of them.
         */
        const val SEARCH_TYPE_NORTENIX_ID: Int = 1000
        const val SEARCH_TYPE_PHOHE: Int = 2000
        const val SEARCH_TYPE_QR: Int = 3000

        /**
         * View state codes passed to updateView; each value is distinct.
         */
        const val STATE_IS_FRIEND: Int = 10
        const val STATE_NOT_FRIEND: Int = 20
        const val STATE_IS_BLOCKED: Int = 30
        const val STATE_IS_UNBLOCKED: Int = 35
        const val STATE_IS_FROM_CHAT: Int = 40
        const val STATE_IS_BOT: Int = 45

        const val CONVERSATION : String = ""
        const val CONTACT_STATE : String = ""
        const val USER : String = ""
        const val USER_INFO : String = ""
        const val SEARCH_TYPE : String = ""

        private const val ITEM_POSITION : String = ""
        private const val ENTITY_ID : String = ""

        /**
         * These overloads differ only by parameter types, so the argument type selects the entry
         * point.
         */
        external fun startActivityForResult(activity: Activity, uiConversation: UIConversation)

        external fun startActivityForResult(activity: Activity, uiUser: UIUser)

        external fun startActivityForResult(activity: Activity, position: Int, entityId: String, searchActivityType: Int = 0)

        external fun startActivity(activity: Activity, entityId: String)

        external fun startActivity(context: Context, userInfo: UserInfo, searchActivityType: Int = 0)

        external fun startActivity(context: Context, entityId: String, searchActivityType: Int = 0)
    }
    private var toolbar: DefaultToolbar? = null
    var uiConversation: UIConversation? = null
    private var uiUser: UIUser? = null
    /**
     * Koin resolves each viewModel() delegate lazily on first access, scoped to this activity.
     */
    val userViewModel: UserInfoViewModel by viewModel()
    private val contactsViewModel: ContactsViewModel by viewModel()
    private val conversationsViewModel: ConversationsViewModel by viewModel()

    private external fun fetchAndNavigateToAmountScreen(selectedContact: UIUser?)

    private external fun fetchUserDetails(entityId: String?)
    /**
     * These listeners capture the activity, so any view holding one keeps the activity reachable.
     */
    private val muteNotificationBtn = View.OnClickListener { view: View -> this.onMuteNotificationBtn(view) }

    private external fun onMuteNotificationBtn(view: View?)

    public external override fun onCreate(savedInstanceState: Bundle?)

    private external fun getPaymentDetails(entityId: String?)

    private external fun navigateToAmountScreen(wallet: Wallet?, selectedContact: UIUser?)

    external override fun onBackClick()

    private external fun populateBotDetails()

    private external fun populateBotSubscribed()

    private external fun populateUserDetails()

    private external fun showErrorAndFinish(message: String? = null)

    private external fun showMuteDialog()

    /**
     * This is public, unlike unMuteConversations; both accept a null list.
     */
    external fun muteConversations(conversations: MutableList<UIUser>?, mutable: Mutable?)

    private external fun unMuteConversations(conversations: MutableList<UIUser>?)

    /**
     * Both dialog callbacks may receive null because the value parameter is nullable.
     */
    external override fun onNegativeAction(value: Any?)

    external override fun onPositiveAction(value: Any?)

    private external fun updateView(state: Int)

    private external fun onBlockContact(v: View?)
    private val startChat = View.OnClickListener { v: View -> onStartChatClick(v) }

    private external fun onStartChatClick(v: View?)
    private val sendFriendRequest = View.OnClickListener { v: View -> onSendFriendRequestClick(v) }

    private external fun onSendFriendRequestClick(v: View?)
    public external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    private val blockContact = View.OnClickListener { v: View -> onBlockContact(v) }
    private val unBlockContact = View.OnClickListener { v: View -> onUnblockContactClick(v) }

    private external fun onUnblockContactClick(v: View?)
    var paymentProfile: ConsumerProfileInfoResponse? = null
    private var userInfo: UserInfo? = null
    var chatBotAmount: Double? = null
    private var uiBot: UIChatBot? = null
    private var searchType: Int? = null
    private val chatBotViewModel : ChatBotViewModel by viewModel()
    private var entityId: String? = null
}
