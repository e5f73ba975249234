package com.nortenix.app.kotlin.chat.bot

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.toolbar.ChatBotToolbar
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.dialog.BaseDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * When a BaseDialog closes, the result arrives as onPositiveAction or onNegativeAction, and value
 * may be null.
 */
class ChatBotMediaViewActivity : BasePaymentActivity(), BaseDialog.DialogCloseListener<Any> {

    /**
     * Koin scopes this to this activity, so it is separate from ChatBotActivity's instance.
     */
    private val chatBotViewModel: ChatBotViewModel by viewModel()
    private lateinit var toolbar: ChatBotToolbar

    public external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onPositiveAction(value: Any?)

    external override fun onNegativeAction(value: Any?)

    companion object {
        // The external members are implemented in this native library.
        init {
            System.loadLibrary("dilates")
        }
    }
}
