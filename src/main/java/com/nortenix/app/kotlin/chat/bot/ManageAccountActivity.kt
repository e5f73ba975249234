package com.nortenix.app.kotlin.chat.bot

import strings.StringLookup
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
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
  * Implements both the list click listener and the unlink dialog's close listener, so item taps
  * and dialog buttons both arrive here.
  */
 class ManageAccountActivity : BasePaymentActivity(), OnItemClickListener,
    BaseDialog.DialogCloseListener<UnlinkAccountConfirmationDialog> {

    private val chatBotViewModel: ChatBotViewModel by viewModel()
    private var chatBot: ChatBot? = null
    private var defaultAccount: MerchantUserDetails? = null
	companion object {

		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}

		const val CHAT_BOT_ENTITY_ID = ""

		const val BOT_CURRENT_ACCOUNT_ID = ""

		val TAG = ManageAccountActivity::class.java.simpleName

		@JvmStatic external fun onDefaultResult(activity: ManageAccountActivity, result: Result<*>)

	    /**
	     * The holder is passed instead of its contents so that this call and its caller share one
	     * mutable slot.
	     */
	    @JvmStatic private external fun linkedAccountsSource(activity: ManageAccountActivity, linkedAccountsSource: Ref.ObjectRef<*>, defaultResult: Result<*>): LiveData<*>

	    @JvmStatic external fun onUnlinkResult(activity: ManageAccountActivity, result: Result<*>)

	    @JvmStatic private external fun onUnlinkSucceeded(activity: ManageAccountActivity, response: Result<*>)

	    /**
	     * Returns a LiveData chosen from the result, with the shared holder passed in beside it.
	     */
	    @JvmStatic external fun switchMapAccounts(activity: ManageAccountActivity, _accountResult: Ref.ObjectRef<*>, result: Result<*>): LiveData<*>

	    @JvmStatic external fun onAccountsResult(activity: ManageAccountActivity, result: Result<*>)

		@JvmStatic private external fun onLinkedAccountsLoaded(activity: ManageAccountActivity, result: Result<*>)

		@JvmStatic private external fun onCreateResult(activity: ManageAccountActivity, result: Result<*>)
	}



	private val merchantAccountItems = mutableListOf<LinkedAccountItem>()
	private val merchantAccountsSection = Section().apply {
		setHeader(
			LinkedAccountHeaderItem(
				StringLookup.get("107"),
				StringLookup.get("108")
			)
		)
		// Hides the header while the section has no items, so an empty group shows nothing.
		setHideWhenEmpty(true)
	}

	private val norteNixAccountItems = mutableListOf<LinkedAccountItem>()
	private val norteNixAccountsSection = Section().apply {
		setHeader(
			LinkedAccountHeaderItem(
				StringLookup.get("109"),
				StringLookup.get("110")
			)
		)
		setHideWhenEmpty(true)
	}

	/**
	 * Property initializers run in declaration order, so both sections must be declared above this
	 * adapter or add() would receive null.
	 */
	private val accountAdapter = GroupAdapter<ViewHolder>().apply {
		// Adding NorteNix accounts first places them above merchant accounts in the list.
		add(norteNixAccountsSection)
		add(merchantAccountsSection)
		// Taps on items in either section are routed to onItemClick.
		setOnItemClickListener(this@ManageAccountActivity)
	}

	external override fun onItemClick(item: Item<*>, view: View)

	private external fun getLinkedAccounts()

	external override fun onPositiveAction(value: UnlinkAccountConfirmationDialog?)

	external override fun onNegativeAction(value: UnlinkAccountConfirmationDialog?)

	external override fun onCreate(savedInstanceState: Bundle?)
}
