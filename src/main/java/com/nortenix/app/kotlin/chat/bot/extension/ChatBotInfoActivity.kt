package com.nortenix.app.kotlin.chat.bot.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.nortenix.app.databinding.MerchantProfileBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.model.ui.UIChatBot
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.common.model.Result
import com.xwray.groupie.Item
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatBotInfoActivity : BasePaymentActivity(), View.OnClickListener {
    /**
     * Koin resolves this lazily on first access and keeps it for this activity's lifetime.
     */
    val chatBotViewModel by viewModel<ChatBotViewModel>()
    var mapUri: String? = null
    var chatBot: UIChatBot? = null
    /**
     * Nullable but starts as true, so it becomes null only by assignment.
     */
    var showInteraction: Boolean? = true
    var amount: Double? = null
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MerchantProfileBinding

    external override fun onCreate(savedInstanceState: Bundle?)

    external fun initViews()

    external override fun onClick(v: View)

    private external fun setTimingDetails(timing: List<*>)

    private external fun openMailApp(email: String)

    private external fun openDialer(poneNumber: String)

    private external fun openLink(uri: Uri)

    private external fun openMap()

    companion object {

        // The companion initializes with the class's static initialization, so the library loads
        // before onCreate runs.
        init {
            System.loadLibrary("dilates")
        }

        const val SHOW_INTERACTION = ""

        const val BOT_ENTITY_ID = ""

        // Launching from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, which this intent
        // does not add.
        fun startActivity(context: Context, botEntityId: String, showInterAction: Boolean = true) {
            val intent = Intent(context, ChatBotInfoActivity::class.java).apply {
                putExtra(BOT_ENTITY_ID, botEntityId)
                putExtra(SHOW_INTERACTION, showInterAction)
            }
            context.startActivity(intent)
        }

        // requestCode follows a defaulted parameter, so pass it by name to keep the default
        // showInterAction.
        fun startActivityForResult(
            activity: Activity,
            botEntityId: String,
            showInterAction: Boolean = true,
            requestCode: Int
        ) {
            val intent = Intent(activity, ChatBotInfoActivity::class.java).apply {
                putExtra(BOT_ENTITY_ID, botEntityId)
                putExtra(SHOW_INTERACTION, showInterAction)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        private external fun `initViews$lambda_14$lambda_13$lambda_12`(activity: ChatBotInfoActivity, item: Item<*>, it: View)

        @JvmStatic
        external fun `_lambda$EkisHSkFid8g8zXbyXdVYYgZRkg`(activity: ChatBotInfoActivity, item: Item<*>, it: View)

        @JvmStatic
        external fun `_lambda$MjcmeL1q064Ovtyhz89Rq9ABwWY`(activity: ChatBotInfoActivity, result: Result<*>)

        @JvmStatic
        private external fun `onCreate$lambda_1$lambda_0`(activity: ChatBotInfoActivity, result: Result<*>)
    }
}
