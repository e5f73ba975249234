/*
 * Lists the accounts a merchant bot has linked to the current user and lets the user unlink them.
 * onCreate reads the bot's details, and the first successful answer triggers one request for the
 * linked accounts. That answer fills two groupie sections, with the user's own accounts above the
 * merchant's. Tapping an account's remove action opens a confirmation dialog, and its positive
 * button sends an unlink request. A successful unlink sets the screen's result and redraws the
 * list from that answer. Both requests go through the view model's merchant-mapping call and
 * differ only in sub-action and merchant user id. Each request shows a progress dialog, which its
 * answer's handler hides.
 */
package com.nortenix.app.kotlin.chat.bot

import strings.StringLookup
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.AccountMappingRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.BaseMerchantUserDetails
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.LinkedAccountHeaderItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.LinkedAccountItem
import com.nortenix.app.kotlin.chat.bot.dialog.UnlinkAccountConfirmationDialog
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.MerchantUserDetails
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

 /**
  * Serves as both the list's item click listener and the unlink dialog's close listener, so both
  * kinds of callback arrive here.
  */
 class ManageAccountActivity : BasePaymentActivity(), OnItemClickListener,
    BaseDialog.DialogCloseListener<UnlinkAccountConfirmationDialog> {

    private val chatBotViewModel: ChatBotViewModel by viewModel()
    /**
     * Stays null until the first successful bot-details answer, and its being null is what marks
     * that answer as the first. While it is null, the account read and unlink requests send
     * nothing.
     */
    internal var chatBot: ChatBot? = null
    /**
     * Holds the merchant account flagged as default in the latest list, or null when no account is
     * flagged or the merchant list is missing.
     */
    internal var defaultAccount: MerchantUserDetails? = null
	companion object {

		const val CHAT_BOT_ENTITY_ID = ""

		const val BOT_CURRENT_ACCOUNT_ID = ""

		val TAG = ManageAccountActivity::class.java.simpleName

		/** The accounts the merchant returned fill the list. */
		@JvmStatic fun onDefaultResult(activity: ManageAccountActivity, result: Result<*>) =
			onLinkedAccountsLoaded(activity, result)

	    /**
	     * Wraps the ref's current element in a new LiveData and falls back to the given result
	     * when that element is null.
	     */
	    @JvmStatic private fun linkedAccountsSource(activity: ManageAccountActivity, linkedAccountsSource: Ref.ObjectRef<*>, defaultResult: Result<*>): LiveData<*> =
			MutableLiveData<Any?>(linkedAccountsSource.element ?: defaultResult)

	    /** An unlinked account reloads the list; an error is shown. */
	    @JvmStatic fun onUnlinkResult(activity: ManageAccountActivity, result: Result<*>) {
			// The progress dialog is hidden before branching, so it is gone in both the success
			// and the error path.
			activity.hideProgressDialog()
			if (result.success) onUnlinkSucceeded(activity, result)
			else activity.showErrorDialog(message = result.errorMessage)
		}

	    /** The chat screen rebuilds its account bar from RESULT_OK (request code 5550). */
	    @JvmStatic private fun onUnlinkSucceeded(activity: ManageAccountActivity, response: Result<*>) {
			activity.setResult(RESULT_OK)
			// The unlink answer's data is read as a LinkedAccountResponse and redraws both
			// sections, the same path as the first load.
			onLinkedAccountsLoaded(activity, response)
		}

	    /**
	     * Stores the result in the shared ref before wrapping it, so the returned LiveData holds
	     * this same result. For example, a success result R yields a LiveData whose value is R.
	     */
	    @JvmStatic fun switchMapAccounts(activity: ManageAccountActivity, _accountResult: Ref.ObjectRef<*>, result: Result<*>): LiveData<*> {
			@Suppress("UNCHECKED_CAST")
			(_accountResult as Ref.ObjectRef<Any?>).element = result
			return linkedAccountsSource(activity, _accountResult, result)
		}

	    @JvmStatic fun onAccountsResult(activity: ManageAccountActivity, result: Result<*>) =
			onLinkedAccountsLoaded(activity, result)

		/** The user's own accounts first, then the merchant's. */
		@JvmStatic private fun onLinkedAccountsLoaded(activity: ManageAccountActivity, result: Result<*>) {
			activity.hideProgressDialog()
			val response = result.data as LinkedAccountResponse?
			if (!result.success || response == null) {
				activity.showErrorDialog(message = result.errorMessage)
				return
			}
			// Each section is cleared and refilled in full, so a reload replaces items instead of
			// appending them. update gets a copy made by toList, and a null list leaves its
			// section empty.
			activity.norteNixAccountItems.clear()
			response.merchantNorteNixUserList?.forEach { activity.norteNixAccountItems.add(LinkedAccountItem(it)) }
			activity.norteNixAccountsSection.update(activity.norteNixAccountItems.toList())
			activity.merchantAccountItems.clear()
			response.merchantUserList?.forEach { activity.merchantAccountItems.add(LinkedAccountItem(it)) }
			activity.merchantAccountsSection.update(activity.merchantAccountItems.toList())
			activity.defaultAccount = response.merchantUserList?.find { it.isDefault() }
			// Only the merchant list is stored on the bot, not the user's own accounts, and
			// nothing is stored while chatBot is null.
			activity.chatBot?.linkedAccountsList = response.merchantUserList
		}

		/** The bot is known: its linked accounts are read once. */
		@JvmStatic fun onCreateResult(activity: ManageAccountActivity, result: Result<*>) {
			val bot = result.data as ChatBot?
			if (!result.success || bot == null) {
				// Without a bot nothing can be loaded, so the error dialog is asked to finish the
				// screen when it is acted on.
				activity.showErrorDialog(message = result.errorMessage, shouldFinishOnAction = true)
				return
			}
			// This is checked before the assignment. A later answer, such as the bot read again,
			// only replaces the stored bot and does not reload the accounts.
			val first = activity.chatBot == null
			activity.chatBot = bot
			if (first) activity.getLinkedAccounts()
		}
	}



	internal val merchantAccountItems = mutableListOf<LinkedAccountItem>()
	/**
	 * The header texts come from StringLookup, and setHideWhenEmpty hides the header while the
	 * section has no items.
	 */
	internal val merchantAccountsSection = Section().apply {
		setHeader(
			LinkedAccountHeaderItem(
				StringLookup.get("107"),
				StringLookup.get("108")
			)
		)
		setHideWhenEmpty(true)
	}

	internal val norteNixAccountItems = mutableListOf<LinkedAccountItem>()
	internal val norteNixAccountsSection = Section().apply {
		setHeader(
			LinkedAccountHeaderItem(
				StringLookup.get("109"),
				StringLookup.get("110")
			)
		)
		setHideWhenEmpty(true)
	}

	private val accountAdapter = GroupAdapter<ViewHolder>().apply {
		// Adding NorteNix accounts first places them above merchant accounts in the list.
		add(norteNixAccountsSection)
		add(merchantAccountsSection)
		// Item clicks from both sections reach this activity's onItemClick.
		setOnItemClickListener(this@ManageAccountActivity)
	}

	/** The remove button of an account asks before unlinking it. */
	override fun onItemClick(item: Item<*>, view: View) {
		// Clicks on headers, or on any account action other than remove, are ignored.
		if (item !is LinkedAccountItem || item.actionType != LinkedAccountItem.AccountAction.ACTION_REMOVE) return
		// The clicked account is attached to the dialog, and onPositiveAction reads it back from
		// the dialog's data.
		UnlinkAccountConfirmationDialog(this).setAdditionalData(item.userAccount).show(this)
	}

	/** Every account the merchant knows for this user, in one answer. */
	private fun getLinkedAccounts() {
		// Does nothing until the bot is known, because the request needs the bot's JID local part.
		val bot = chatBot ?: return
		showProgressDialog()
		// No merchant user id is sent for this sub-action, and the answer goes to onDefaultResult.
		chatBotViewModel.updateMerchantMapping(mappingRequest(bot, null, AccountMappingRequest.ACTION_GET_MERCHANT_USERS))
			.observe(this, ManageAccountActivityDefaultAccountObserver(this))
	}

	/**
	 * Built from the bot's JID local part, the optional merchant user id, the current user's JID
	 * local part and nortenix id, a null field and the sub-action. The nortenix id is null when
	 * there is no current user.
	 */
	private fun mappingRequest(bot: ChatBot, merchantUserId: String?, subAction: String) = AccountMappingRequest(
		bot.botJidLocalPart, merchantUserId, ChatHelper.getCurrentUserJidLocalPart(),
		ChatHelper.getCurrentUser()?.nortenixID, null, subAction
	)

	override fun onPositiveAction(value: UnlinkAccountConfirmationDialog?) {
		// The dialog is closed first, so it closes even when the checks below send nothing.
		value?.cancel()
		val bot = chatBot ?: return
		// Sends nothing when the dialog's data is not a BaseMerchantUserDetails.
		val account = value?.data as? BaseMerchantUserDetails ?: return
		showProgressDialog()
		// The answer goes to onUnlinkResult, which hides the progress dialog shown above.
		chatBotViewModel.updateMerchantMapping(mappingRequest(bot, account.userId, AccountMappingRequest.ACTION_UNLINK_USER))
			.observe(this, ManageAccountActivityUnlinkObserver(this))
	}

	override fun onNegativeAction(value: UnlinkAccountConfirmationDialog?) {
		value?.cancel()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_manage_account)
		DefaultToolbar(this).apply {
			setTitle(getString(R.string.chat_bot_manage_accounts))
			showBackButton(true)
		}
		findViewById<RecyclerView>(R.id.rvLinkedAccounts).apply {
			layoutManager = LinearLayoutManager(this@ManageAccountActivity)
			adapter = accountAdapter
		}
		// Without a bot entity id the screen closes at once, and returning finish() also ends
		// onCreate.
		val botEntityId = intent.getStringExtra(CHAT_BOT_ENTITY_ID) ?: return finish()
		// Each answer goes to onCreateResult, which loads the accounts on the first success.
		chatBotViewModel.getBotDetails(botEntityId).observe(this, ManageAccountActivityResultObserver(this))
	}
}
