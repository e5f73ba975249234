package com.nortenix.app.kotlin.chat.bot

import android.os.Bundle
import android.view.View
import com.nortenix.app.kotlin.chat.bot.fragment.WebViewFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.toolbar.ChatBotToolbar
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every member below except the fields and the view model is external, so the native library must
 * be loaded before any of them is called.
 */
class ChatBotWebActivity : BaseActivity() {

	private var url: String? = null
	private var interactionId: String? = null
	private var paymentRequestId: String? = null

	private var webViewFragment: WebViewFragment? = null
	private var toolbar: ChatBotToolbar? = null

	private external fun finishWithError(error: String)

	/**
	 * Resolved by Koin on first access and kept in this activity's ViewModelStore, so it survives
	 * configuration changes.
	 */
	private val chatBotViewModel: ChatBotViewModel by viewModel()
	/**
	 * Internal so that helper classes in this module can read and set it.
	 */
	internal var chatBot: ChatBot? = null

	override external fun onCreate(savedInstanceState: Bundle?)

	override external fun onBackPressed()

	companion object {

		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}

		// Compile-time constants are inlined into every caller, so changing one means rebuilding
		// the code that reads or writes these extras.
		const val EXTRA_URL = ""

		const val EXTRA_INTERACTION_ID = ""

		const val EXTRA_PAYMENT_REQUEST_ID = ""

		const val EXTRA_BOT_ENTITY_ID = ""

		@JvmStatic external fun onChatBotClick(activity: ChatBotWebActivity, view: View)

	    @JvmStatic private external fun onCreateResult(activity: ChatBotWebActivity, result: Result<*>)

	    @JvmStatic external fun onChatBotResult(activity: ChatBotWebActivity, result: Result<*>)

		@JvmStatic private external fun onCreateClick(activity: ChatBotWebActivity, view: View)
	}


}
