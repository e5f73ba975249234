package com.nortenix.app.kotlin.chat.conversation.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * onCreate, onActivityReenter and startActivity have no Kotlin body. The companion init loads
 * "dilates" on first use of the class, before any of them can run.
 */
class ChatInfoMediaGallery : BasePaymentActivity() {

    companion object {

        init {
            System.loadLibrary("dilates");
        }

        /**
         * uiUser defaults to null, so callers may pass only the context and the thread entity id.
         */
        external fun startActivity(
            context: Context,
            threadEntityId: String,
            uiUser: UIUser? = null
        )
    }

    var threadId: Long? = null
    var threadEntityId: String? = null
    var uiUser: UIUser? = null
    var threadType: ThreadType? = null

    val chatMessagesViewModel: ChatMessagesViewModel by viewModel()

    private var reenterState: Bundle? = null

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onActivityReenter(resultCode: Int, data: Intent?)

}
