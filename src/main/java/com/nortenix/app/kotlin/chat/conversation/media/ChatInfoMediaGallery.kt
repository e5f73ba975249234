package com.nortenix.app.kotlin.chat.conversation.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A conversation's media, documents and links, one tab each (opened from the group's info or a
 * contact's profile with the thread's entity id, and the contact for a one-to-one chat).
 */
class ChatInfoMediaGallery : BasePaymentActivity() {

    companion object {

        /**
         * uiUser defaults to null, so callers may pass only the context and the thread entity id.
         */
        fun startActivity(
            context: Context,
            threadEntityId: String,
            uiUser: UIUser? = null
        ) {
            context.startActivity(Intent(context, ChatInfoMediaGallery::class.java)
                .putExtra("threadEntityId", threadEntityId).putExtra("uiUser", uiUser))
        }
    }

    var threadId: Long? = null
    var threadEntityId: String? = null
    var uiUser: UIUser? = null
    var threadType: ThreadType? = null

    val chatMessagesViewModel: ChatMessagesViewModel by viewModel()

    private var reenterState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_info_media_gallery)
        threadEntityId = intent.getStringExtra("threadEntityId")
        uiUser = intent.getParcelableExtra("uiUser")
        val id = threadEntityId ?: return finish()
        // The thread's title goes on the toolbar and its id to the tabs, once it is read.
        chatMessagesViewModel.getThreadByTypeAndId(ChatHelper.getThreadType(id), id)
            .observe(this, ChatInfoMediaGalleryToolbarObserver(DefaultToolbar(this), this))
    }

    /** Back from a picture opened from the grid: its shared element returns once the pager is drawn again. */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        reenterState = data?.extras ?: return
        supportPostponeEnterTransition()
        findViewById<ViewPager>(R.id.mediaViewPager).viewTreeObserver.addOnPreDrawListener(ReenterPreDrawListener(this))
    }

}
