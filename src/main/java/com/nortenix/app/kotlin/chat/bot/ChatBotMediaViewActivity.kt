/*
 * Shows one bot message's video full screen under the bot's toolbar. It reads a parcelable
 * BotMessage and a bot entity id from intent extras. The video fragment is added only when the
 * message extra is present. Bot details are requested only when the id is present, and are
 * observed through ChatBotMediaViewActivityObserver. Closing the error dialog with either button
 * finishes the activity.
 */
package com.nortenix.app.kotlin.chat.bot

import android.os.Bundle
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.fragment.BotMessageVideoFragment
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage
import com.nortenix.common.model.Result
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.toolbar.ChatBotToolbar
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.dialog.BaseDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatBotMediaViewActivity : BasePaymentActivity(), BaseDialog.DialogCloseListener<Any> {

    private val chatBotViewModel: ChatBotViewModel by viewModel()
    private lateinit var toolbar: ChatBotToolbar

    /** A bot's video message full screen, under the bot's toolbar. */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_bot_media_view)
        toolbar = ChatBotToolbar(this)
        // The back button closes only this screen.
        toolbar.showBackButton(true, View.OnClickListener { finish() })
        intent.getParcelableExtra<BotMessage>("botMessage")?.let { message ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.mediaContainer, BotMessageVideoFragment.newInstance(message, null, null))
                .commit()
        }
        intent.getStringExtra("botEntityId")?.let {
            // With no entity id nothing is loaded, and the toolbar keeps its default content.
            chatBotViewModel.getBotDetails(it).observe(this, ChatBotMediaViewActivityObserver(this))
        }
    }

    /** The bot read for the toolbar; without it the error closes the screen. */
    internal fun onBotDetails(result: Result<*>) {
        val bot = result.data as ChatBot?
        if (result.success && bot != null) toolbar.setBotInfo(bot)
        else showErrorDialog(message = result.errorMessage, dialogCloseListener = this)
    }

    /**
     * Both dialog buttons close the screen, because this listener is registered only for the error
     * dialog.
     */
    override fun onPositiveAction(value: Any?) {
        finish()
    }

    override fun onNegativeAction(value: Any?) {
        finish()
    }
}
