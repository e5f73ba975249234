package com.nortenix.app.kotlin.chat.bot

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.extension.ChatBotInfoActivity
import com.nortenix.app.kotlin.chat.bot.model.api.WebInteractionData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.app.kotlin.chat.bot.fragment.WebViewFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.toolbar.ChatBotToolbar
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A merchant's web page for one bot interaction; the page hands its data back when it is done.
 */
class ChatBotWebActivity : BaseActivity() {

	private var url: String? = null
	private var interactionId: String? = null
	private var paymentRequestId: String? = null

	private var webViewFragment: WebViewFragment? = null
	private var toolbar: ChatBotToolbar? = null

	/** The error is shown, and either button closes the screen. */
	private fun finishWithError(error: String) {
		showErrorDialog(message = error, dialogCloseListener = FinishWithErrorDialogListener(this))
	}

	/**
	 * Resolved by Koin on first access and kept in this activity's ViewModelStore, so it survives
	 * configuration changes.
	 */
	private val chatBotViewModel: ChatBotViewModel by viewModel()
	/**
	 * Internal so that helper classes in this module can read and set it.
	 */
	internal var chatBot: ChatBot? = null

	/**
	 * A merchant's web page for one interaction: the bot's toolbar, then the page with the
	 * session's data, once the bot is known.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_chat_bot_web)
		url = intent.getStringExtra(EXTRA_URL)
		interactionId = intent.getStringExtra(EXTRA_INTERACTION_ID)
		paymentRequestId = intent.getStringExtra(EXTRA_PAYMENT_REQUEST_ID)
		toolbar = ChatBotToolbar(this).apply { showBackButton(true, ChatBotWebActivityClickListener(this@ChatBotWebActivity)) }
		val botEntityId = intent.getStringExtra(EXTRA_BOT_ENTITY_ID)
		if (botEntityId == null || url.isNullOrBlank()) {
			finishWithError(getString(R.string.error_web_interaction))
			return
		}
		chatBotViewModel.getBotDetails(botEntityId).observe(this, ChatBotWebActivityObserver(this))
	}

	/** The page is asked to confirm leaving; it closes the screen through its callback. */
	override fun onBackPressed() {
		webViewFragment?.onBackPressed() ?: super.onBackPressed()
	}

	companion object {

		// Compile-time constants are inlined into every caller, so changing one means rebuilding
		// the code that reads or writes these extras.
		const val EXTRA_URL = ""

		const val EXTRA_INTERACTION_ID = ""

		const val EXTRA_PAYMENT_REQUEST_ID = ""

		const val EXTRA_BOT_ENTITY_ID = ""

		/** The toolbar's bot opens the merchant's profile; its back arrow leaves the page. */
		@JvmStatic fun onChatBotClick(activity: ChatBotWebActivity, view: View) = onCreateClick(activity, view)

		@JvmStatic private fun onCreateResult(activity: ChatBotWebActivity, result: Result<*>) {
			val bot = result.data as ChatBot?
			if (!result.success || bot == null) {
				activity.finishWithError(result.errorMessage)
				return
			}
			activity.chatBot = bot
			activity.toolbar?.setBotInfo(bot)
			// The page is added once; a second answer (the bot read again from the server) only
			// refreshes the toolbar.
			if (activity.webViewFragment == null) {
				val data = WebInteractionData(
					bot.entityId!!, activity.interactionId.orEmpty(), hashMapOf(),
					CommonSharedPrefUtils.getUserAccessToken()?.accessToken, CommonSharedPrefUtils.fcmToken,
					activity.paymentRequestId
				)
				activity.webViewFragment = WebViewFragment.newInstance(data, activity.url).also {
					activity.supportFragmentManager.beginTransaction().replace(R.id.webViewContainer, it, WebViewFragment.TAG).commit()
				}
			}
		}

		@JvmStatic fun onChatBotResult(activity: ChatBotWebActivity, result: Result<*>) = onCreateResult(activity, result)

		@JvmStatic private fun onCreateClick(activity: ChatBotWebActivity, view: View) {
			if (view.id == R.id.lytChatInfo) {
				activity.chatBot?.entityId?.let { ChatBotInfoActivity.startActivity(activity, it, showInterAction = false) }
			} else {
				activity.onBackPressed()
			}
		}
	}


}
