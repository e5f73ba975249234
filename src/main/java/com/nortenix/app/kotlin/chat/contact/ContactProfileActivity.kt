/*
 * Shows another user's profile and the actions open to them, and keeps the buttons in step with
 * that user's relationship to the current account. The companion starters put a conversation,
 * contact, search result or entity ID into the intent. onCreate turns these into one entity ID and
 * a provisional UIUser, stops on a missing ID or on the current user, and then fetches the user
 * through ChatHelper. Each later event (fetch, block, unblock, request, roster change, returned
 * activity) ends in updateView, which sets the buttons and labels. Pay depends on a separate
 * payment-profile fetch kept in paymentProfile, which is checked again before the amount screen
 * opens.
 */
package com.nortenix.app.kotlin.chat.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.types.ConnectionType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.dialog.ContactAliasDialog
import com.nortenix.app.kotlin.chat.conversation.dialog.ConversationMuteDialog
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.payment.paycontact.PayContactAmountActivity
import com.nortenix.common.enums.AlertType
import com.nortenix.common.reObserve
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

/**
 * A user's profile: name and NorteNix ID, and what can be done with them (add as a contact or
 * accept their request, chat, edit the alias, mute, pay, block or unblock), by the user's state.
 */
class ContactProfileActivity : BasePaymentActivity(), BaseDialog.DialogCloseListener<Any>, DefaultToolbar.BackClickDelegate {

    /**
     * Starters for this screen. Only the startActivityForResult variants send back the entity ID
     * from onBackClick to the caller.
     */
    companion object {

        const val SEARCH_TYPE_NORTENIX_ID: Int = 1000
        const val SEARCH_TYPE_PHOHE: Int = 2000
        const val SEARCH_TYPE_QR: Int = 3000

        /**
         * updateView's inputs. STATE_IS_UNBLOCKED and STATE_IS_FROM_CHAT are never shown as they
         * are; updateView turns them into STATE_IS_FRIEND or STATE_NOT_FRIEND from the roster.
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

        /** The search screens hand the found user on under these names (QuickPay's too). */
        private const val EXTRA_USER_INFO = "userInfo"
        private const val EXTRA_SEARCH_TYPE = "searchType"
        private const val REQUEST_PROFILE = 5400

        fun startActivityForResult(activity: Activity, uiConversation: UIConversation) {
            activity.startActivityForResult(Intent(activity, ContactProfileActivity::class.java)
                .putExtra(CONVERSATION, uiConversation), REQUEST_PROFILE)
        }

        fun startActivityForResult(activity: Activity, uiUser: UIUser) {
            activity.startActivityForResult(Intent(activity, ContactProfileActivity::class.java)
                .putExtra(USER, uiUser), REQUEST_PROFILE)
        }

        /**
         * The request code is offset by the list position, so a caller can tell which row opened
         * the profile; position 3 gives 5403.
         */
        fun startActivityForResult(activity: Activity, position: Int, entityId: String, searchActivityType: Int = 0) {
            activity.startActivityForResult(Intent(activity, ContactProfileActivity::class.java)
                .putExtra(ENTITY_ID, entityId)
                .putExtra(EXTRA_SEARCH_TYPE, searchActivityType), REQUEST_PROFILE + position)
        }

        /**
         * The Activity overload only widens to Context and starts without a result, with search
         * type 0.
         */
        fun startActivity(activity: Activity, entityId: String) = startActivity(activity as Context, entityId)

        fun startActivity(context: Context, userInfo: UserInfo, searchActivityType: Int = 0) {
            context.startActivity(Intent(context, ContactProfileActivity::class.java)
                .putExtra(EXTRA_USER_INFO, userInfo)
                .putExtra(EXTRA_SEARCH_TYPE, searchActivityType))
        }

        fun startActivity(context: Context, entityId: String, searchActivityType: Int = 0) {
            context.startActivity(Intent(context, ContactProfileActivity::class.java)
                .putExtra(ENTITY_ID, entityId)
                .putExtra(EXTRA_SEARCH_TYPE, searchActivityType))
        }
    }
    private var toolbar: DefaultToolbar? = null
    var uiConversation: UIConversation? = null
    private var uiUser: UIUser? = null
    val userViewModel: UserInfoViewModel by viewModel()
    private val contactsViewModel: ContactsViewModel by viewModel()
    private val conversationsViewModel: ConversationsViewModel by viewModel()

    /** Pay: the wallet is checked, then the contact's payment profile, then the amount screen. */
    private fun fetchAndNavigateToAmountScreen(selectedContact: UIUser?) {
        val contact = selectedContact ?: return
        // callPaymentStatusApi comes from BasePaymentActivity; this continues only when it hands
        // back a wallet.
        callPaymentStatusApi { wallet ->
            userViewModel.getUserPaymentProfile(contact.jidLocalPart).reObserve(this, Observer { result ->
                if (result.success) {
                    paymentProfile = result.data
                    navigateToAmountScreen(wallet, contact)
                } else {
                    handleErrors(result)
                }
            })
        }
    }

    /** The user as the chat server knows them (stored, or from their vCard); then the view for their state. */
    private fun fetchUserDetails(entityId: String?) {
        ChatHelper.getUserByEntityId(entityId).reObserve(this, Observer { result ->
            hideProgressDialog()
            val user = result.data
            if (!result.success || user == null) {
                showErrorAndFinish(result.errorMessage)
                return@Observer
            }
            // The name found by the search stays where the chat server knows none.
            if (user.name.isNullOrBlank()) user.name = uiUser?.name
            uiUser = user
            populateUserDetails()
            getPaymentDetails(user.entityID)
            updateView(if (contactsViewModel.isUserBlocked(user)) STATE_IS_BLOCKED else STATE_IS_UNBLOCKED)
        })
    }
    /**
     * These listener fields are set up when the object is built, so they are ready before onCreate
     * attaches them, even though they are declared further down.
     */
    private val muteNotificationBtn = View.OnClickListener { view: View -> this.onMuteNotificationBtn(view) }

    /**
     * The cached isMuted flag picks unmute or the mute dialog. With no conversation the dialog
     * always opens. With no uiUser, unmuting does nothing.
     */
    private fun onMuteNotificationBtn(view: View?) {
        val conversation = uiConversation
        if (conversation != null && conversation.isMuted) unMuteConversations(mutableListOf(uiUser ?: return))
        else showMuteDialog()
    }

    /**
     * The user comes from a search (UserInfo), a chat (UIConversation), a contact (UIUser) or an
     * entity ID; the profile shows what is known at once and the rest once the user is fetched.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_profile)
        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.contact_profile_title))
            showBackButton(true)
            backClickDelegate = this@ContactProfileActivity
        }
        val extras = intent.extras
        userInfo = extras?.get(EXTRA_USER_INFO) as? UserInfo
        uiConversation = extras?.get(CONVERSATION) as? UIConversation
        uiUser = extras?.get(USER) as? UIUser
        entityId = extras?.get(ENTITY_ID) as? String
        // getInt gives 0 when the extra is missing, the same as the starters' default.
        searchType = extras?.getInt(EXTRA_SEARCH_TYPE)
        findViewById<View>(R.id.btnAddContact).setOnClickListener(sendFriendRequest)
        findViewById<View>(R.id.btnStartChat).setOnClickListener(startChat)
        findViewById<View>(R.id.btnBlock).setOnClickListener(blockContact)
        findViewById<View>(R.id.btnUnblock).setOnClickListener(unBlockContact)
        findViewById<View>(R.id.btnMuteNotification).setOnClickListener(muteNotificationBtn)
        findViewById<View>(R.id.btnPay).setOnClickListener { fetchAndNavigateToAmountScreen(uiUser) }
        findViewById<View>(R.id.btnEditAlias).setOnClickListener { showAliasDialog() }
        val info = userInfo
        // Source of the ID, in order: conversation, contact, then the search result's first chat
        // profile (with the domain attached). The plain entity-ID extra is used only when none of
        // these is present. A search result with no chat profiles gives null, and the screen
        // closes just below.
        entityId = when {
            uiConversation != null -> uiConversation!!.entityID
            uiUser != null -> uiUser!!.entityID
            info != null -> info.chatProfiles.firstOrNull()?.userId?.let { ChatHelper.attachDomain(it) }
            else -> entityId
        }
        // A search result always rebuilds uiUser, so its sign-up name and ID take over from any
        // passed contact.
        if (info != null) {
            uiUser = UIUser(entityID = entityId, name = info.getSignUpFullName(), nortenixID = info.nortenixId)
        } else if (uiUser == null && uiConversation != null) {
            uiUser = UIUser(entityID = entityId, name = uiConversation!!.title, imageUrl = uiConversation!!.imageUrl)
        }
        if (entityId == null) {
            showErrorAndFinish()
            return
        }
        // The current user's own profile is refused, which keeps them from adding, blocking or
        // paying themselves.
        if (entityId == ChatHelper.getCurrentUser()?.entityID) {
            showErrorAndFinish(getString(R.string.error_self_search))
            return
        }
        populateUserDetails()
        // A roster change (a request answered) shows at once.
        contactsViewModel.getContactsUpdatedLiveData().observe(this) { uiUser?.let { updateView(if (contactsViewModel.isUserBlocked(it)) STATE_IS_BLOCKED else STATE_IS_UNBLOCKED) } }
        showProgressDialog()
        fetchUserDetails(entityId)
    }

    /** Pay is offered to a user whose payments are enabled. */
    private fun getPaymentDetails(entityId: String?) {
        if (entityId == null) return
        userViewModel.getUserPaymentProfile(ChatHelper.getJidLocalPart(entityId)).reObserve(this, Observer {
            paymentProfile = if (it.success) it.data else null
            findViewById<View>(R.id.btnPay).visibility =
                if (paymentProfile?.paymentEnabled?.toBoolean() == true) View.VISIBLE else View.GONE
        })
    }

    /**
     * Checks paymentEnabled again because the profile may have changed since the button was shown.
     * A disabled recipient gets an error naming them, not the amount screen.
     */
    private fun navigateToAmountScreen(wallet: Wallet?, selectedContact: UIUser?) {
        if (paymentProfile?.paymentEnabled?.toBoolean() == true) {
            startActivity(Intent(this, PayContactAmountActivity::class.java).apply {
                putExtra("contact", selectedContact)
                putExtra("extra_wallet", wallet)
            })
        } else {
            showErrorDialog(message = getString(R.string.error_recipient_payment_not_enabled, selectedContact?.name))
        }
    }

    /**
     * Back returns RESULT_OK with the entity ID whatever was done, so the caller can refresh that
     * row.
     */
    override fun onBackClick() {
        setResult(Activity.RESULT_OK, Intent().putExtra(ENTITY_ID, entityId))
        finish()
    }

    private fun populateBotDetails() {
        val bot = uiBot ?: return
        findViewById<TextView>(R.id.txtBadgeTitle).text = bot.title
        findViewById<TextView>(R.id.txtBadgeSubTitle).text = bot.description
    }

    private fun populateBotSubscribed() {
        populateBotDetails()
        updateView(STATE_IS_BOT)
    }

    private fun populateUserDetails() {
        val user = uiUser ?: return
        // A blank or missing name falls back to the display ID, so the title is never empty while
        // the ID is known.
        findViewById<TextView>(R.id.txtBadgeTitle).text = user.name?.takeIf { it.isNotBlank() } ?: user.norteNixIdForDisplay
        findViewById<TextView>(R.id.txtBadgeSubTitle).text = user.norteNixIdForDisplay
        ImageLoader.loadProfileImage(user, findViewById<ImageView>(R.id.imgDisplayPicture))
    }

    /**
     * Each path that cannot show a profile ends here. It falls back to the generic profile error
     * when no message is given.
     */
    private fun showErrorAndFinish(message: String? = null) {
        hideProgressDialog()
        showErrorDialog(message = message ?: getString(R.string.contact_profile_error), shouldFinishOnAction = true)
    }

    private fun showMuteDialog() {
        ConversationMuteDialog(this).show(object : BaseDialog.DialogCloseListener<Mutable> {
            override fun onPositiveAction(value: Mutable?) {
                muteConversations(mutableListOf(uiUser ?: return), value)
            }
            override fun onNegativeAction(value: Mutable?) = Unit
        })
    }

    /**
     * Each user is wrapped in a UIConversation that carries only its entity ID. The local muted
     * flag changes only on success and only when a conversation was passed in.
     */
    fun muteConversations(conversations: MutableList<UIUser>?, mutable: Mutable?) {
        conversationsViewModel.muteAction(conversations.orEmpty().map { UIConversation(entityID = it.entityID) }, mutable, 1)
            .reObserve(this, Observer { if (it.success) uiConversation?.isMuted = true })
    }

    private fun unMuteConversations(conversations: MutableList<UIUser>?) {
        conversationsViewModel.muteAction(conversations.orEmpty().map { UIConversation(entityID = it.entityID) }, null, 2)
            .reObserve(this, Observer { if (it.success) uiConversation?.isMuted = false })
    }

    /**
     * Declining the block confirmation changes nothing.
     */
    override fun onNegativeAction(value: Any?) = Unit

    /** The block confirmation: the user is blocked on the chat server. */
    override fun onPositiveAction(value: Any?) {
        val user = uiUser ?: return
        showProgressDialog()
        contactsViewModel.blockUser(user).reObserve(this, Observer {
            hideProgressDialog()
            if (it.success) updateView(STATE_IS_BLOCKED) else showErrorDialog(message = it.errorMessage)
        })
    }

    /**
     * STATE_IS_UNBLOCKED works the state out again: a friend (in the roster, no request pending),
     * a user whose request waits for an answer, or someone else. The others show as they are.
     */
    private fun updateView(state: Int) {
        val user = uiUser ?: return
        var shown = state
        if (state == STATE_IS_UNBLOCKED || state == STATE_IS_FROM_CHAT) {
            val id = user.entityID!!
            shown = if (ChatHelper.existsInRoster(id) && !ChatHelper.isRequestPending(id)) STATE_IS_FRIEND else STATE_NOT_FRIEND
        }
        fun show(id: Int, visible: Boolean) {
            findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
        }
        val add = findViewById<Button>(R.id.btnAddContact)
        show(R.id.btnAddContact, shown == STATE_NOT_FRIEND)
        // A non-friend can still chat from an existing conversation; otherwise chat is for friends
        // only.
        show(R.id.btnStartChat, shown == STATE_IS_FRIEND || shown == STATE_NOT_FRIEND && uiConversation != null)
        show(R.id.btnEditAlias, shown == STATE_IS_FRIEND)
        // Mute needs a conversation because the flag it toggles lives on uiConversation.
        show(R.id.btnMuteNotification, shown == STATE_IS_FRIEND && uiConversation != null)
        show(R.id.btnBlock, shown == STATE_IS_FRIEND || shown == STATE_NOT_FRIEND)
        show(R.id.btnUnblock, shown == STATE_IS_BLOCKED)
        val stateText = findViewById<TextView>(R.id.txtContactState)
        when (shown) {
            STATE_IS_FRIEND -> stateText.setText(R.string.contact_profile_friend)
            STATE_IS_BLOCKED -> stateText.setText(R.string.contact_profile_blocked)
            STATE_IS_BOT -> stateText.text = ""
            else -> {
                stateText.setText(R.string.contact_profile_not_friend)
                val pending = ChatHelper.isRequestPending(user.entityID!!)
                add.setText(when {
                    ChatHelper.isRequestReceived(user.entityID!!) -> R.string.contact_profile_accept
                    pending -> R.string.contact_profile_request_sent
                    else -> R.string.contact_profile_add
                })
                // A request already sent cannot be sent twice; a received one stays enabled so it
                // can be accepted.
                add.isEnabled = !pending
            }
        }
    }

    /** Asks first; the answer comes to onPositiveAction. */
    private fun onBlockContact(v: View?) {
        val user = uiUser ?: return
        val name = user.name?.takeIf { it.isNotBlank() } ?: user.norteNixIdForDisplay
        showAlertMessageDialog(AlertType.Remove, getString(R.string.contact_profile_block_title),
            getString(R.string.contact_profile_block_message, name), this)
    }
    private val startChat = View.OnClickListener { v: View -> onStartChatClick(v) }

    /** The 1-to-1 conversation with the user, made if there is none, opens. */
    private fun onStartChatClick(v: View?) {
        val id = uiUser?.entityID ?: return
        conversationsViewModel.fetchOrCreateConversation(id, ThreadType.Private1to1).reObserve(this, Observer {
            val conversation = it.data
            if (it.success && conversation != null) {
                startActivity(Intent(this, ChatActivity::class.java).putExtra("threadEntityId", conversation.entityID))
            }
        })
    }
    private val sendFriendRequest = View.OnClickListener { v: View -> onSendFriendRequestClick(v) }

    /** Sends a friend request (a presence subscription), or accepts the user's own request. */
    private fun onSendFriendRequestClick(v: View?) {
        val user = uiUser ?: return
        showProgressDialog()
        val request = if (ChatHelper.isRequestReceived(user.entityID!!)) contactsViewModel.acceptRequest(user.entityID!!)
        else contactsViewModel.sendRequest(user, ConnectionType.Friend)
        request.reObserve(this, Observer {
            hideProgressDialog()
            if (it.success) updateView(STATE_IS_UNBLOCKED) else showErrorDialog(message = it.errorMessage)
        })
    }

    /** The alias the user gives the contact; the profile shows it once saved. */
    private fun showAliasDialog() {
        val user = uiUser ?: return
        ContactAliasDialog(this, user).setTitle(getString(R.string.contact_profile_alias_title)).show(object : BaseDialog.DialogCloseListener<Any> {
            override fun onPositiveAction(value: Any?) {
                val alias = value as? String ?: return
                contactsViewModel.updateUserAlias(user.entityID!!, alias).reObserve(this@ContactProfileActivity, Observer {
                    if (it.success) {
                        user.name = alias
                        populateUserDetails()
                    } else {
                        showErrorDialog(message = it.errorMessage)
                    }
                })
            }
            override fun onNegativeAction(value: Any?) = Unit
        })
    }

    /**
     * Any child screen that returns RESULT_OK makes this recompute the friend state, as a request
     * may have been answered there.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && uiUser != null) updateView(STATE_IS_UNBLOCKED)
    }
    private val blockContact = View.OnClickListener { v: View -> onBlockContact(v) }
    private val unBlockContact = View.OnClickListener { v: View -> onUnblockContactClick(v) }

    /**
     * Success leads to updateView with STATE_IS_UNBLOCKED, so the screen shows friend or
     * not-friend again from the roster.
     */
    private fun onUnblockContactClick(v: View?) {
        val user = uiUser ?: return
        showProgressDialog()
        contactsViewModel.unBlockUser(user).reObserve(this, Observer {
            hideProgressDialog()
            if (it.success) updateView(STATE_IS_UNBLOCKED) else showErrorDialog(message = it.errorMessage)
        })
    }
    /**
     * Set by getPaymentDetails and by the pay flow; read by the Pay button's visibility and by
     * navigateToAmountScreen.
     */
    var paymentProfile: ConsumerProfileInfoResponse? = null
    private var userInfo: UserInfo? = null
    var chatBotAmount: Double? = null
    private var uiBot: UIChatBot? = null
    private var searchType: Int? = null
    private val chatBotViewModel : ChatBotViewModel by viewModel()
    /**
     * Fixed in onCreate from the intent sources; also returned to the caller on back.
     */
    private var entityId: String? = null
}
