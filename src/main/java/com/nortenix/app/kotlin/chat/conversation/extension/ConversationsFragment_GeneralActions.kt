/*
 * Extension functions on ConversationsFragment that load the paged conversation list, switch
 * between the list and an empty layout, open chats, create shortcuts and refresh single rows when
 * receipts arrive. loadConversations chains view model LiveData: the setup result switches to the
 * conversation list, each list is submitted to conversationPagedGroup, and the chain then switches
 * to a thread-change stream. Each thread-change emission scrolls, invalidates the pager data
 * source and subscribes to user-meta and receipt events. Receipt callbacks are posted to the main
 * looper and reach one row through getIndexOfConversation and updateConversationItem. Many view
 * lookups use !!, so these functions assume the fragment's view exists.
 */
package com.nortenix.app.kotlin.chat.conversation.extension

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType
import co.weldania.xmpp.listeners.ReceiptListener
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.dialog.DisplayPictureViewDialog
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.reObserve
import com.skyfishjy.library.RippleBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

fun ConversationsFragment.showPictureDialog(conversation: UIConversation) {
    DisplayPictureViewDialog(context!!)
            .setTitle(conversation.title)
            .setImageUrl(conversation.title, conversation.imageUrl)
            .show(object : BaseDialog.DialogCloseListener<Any> {
                override fun onNegativeAction(value: Any?) {

                }

                override fun onPositiveAction(value: Any?) {

                }

            })
}


fun ConversationsFragment.addShortcut(conversation: ConversationItem) {
    // The progress dialog stays up until the bitmap LiveData emits, and the observer hides it on
    // both the success and failure branches.
    showProgressDialog()
    ChatHelper.getBitmapFormUrl(requireActivity() as BaseDialogActivity, conversation.conversation.title, conversation.conversation.imageUrl).reObserve(this) {
        if (it != null) {
            ChatHelper.createShortCut(requireContext(), conversation.conversation, it)
        } else {
            Toast.makeText(context!!, "Unable to fetch image", Toast.LENGTH_LONG).show()
        }
        // The adapter selection is cleared whether or not the shortcut was created.
        conversationAdapter.clearSelection()
        hideProgressDialog()
    }
}


/**
 * Bot threads open ChatBotActivity and need a non-null entityID, because the !! throws otherwise;
 * other threads open ChatActivity for a result and pass recentMessages, which is empty by default.
 */
fun ConversationsFragment.startChat(conversation: UIConversation, recentMessages: ArrayList<Message> = ArrayList()) {
    Timber.tag(ConversationsFragment.TAG).d("Thread Id: %s", conversation.entityID)
    if (conversation.isBotThread == true) {
        val intent = Intent(activity, ChatBotActivity::class.java)
        intent.putExtra("chat_bot_entity_id", conversation.entityID!!)
        startActivity(intent)
    } else {
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("threadEntityId", conversation.entityID)
        intent.putParcelableArrayListExtra("recentMessages", recentMessages)
        startActivityForResult(intent, 5090)
    }
}

fun ConversationsFragment.loadConversations() {
    view?.findViewById<ProgressBar>(R.id.loader)?.visibility = View.VISIBLE
    Timber.tag(ConversationsFragment.TAG).v("loadConversations()")
    val setupModelLiveData = viewModel.setupViewModel(ThreadType.Private)
    // Every setup emission replaces the source with viewModel.conversationsLiveData.
    val switchMap = Transformations.switchMap(setupModelLiveData) {
        viewModel.conversationsLiveData
    }

    // The view work sits inside the transformation, so it runs on every list emission: the loader
    // is hidden, the list is shown or the empty layout is shown, and only then does the chain
    // switch to thread changes.
    val threadChangeLiveData = Transformations.switchMap(switchMap) {
        view!!.findViewById<ProgressBar>(R.id.loader)!!.visibility = View.GONE
        if (it != null && it.isNotEmpty()) {

            conversationPagedGroup.submitList(it)
            // showNext is called only when the empty layout is current, so a later non-empty list
            // does not flip the switcher back to the empty layout.
            if (view!!.findViewById<ViewSwitcher>(R.id.vsConversations)!!.currentView.id == view!!.findViewById<View>(R.id.lytEmpty)!!.id) {
                view!!.findViewById<ViewSwitcher>(R.id.vsConversations)!!.showNext()
            }
            if (view!!.findViewById<RippleBackground>(R.id.footerRipple)!!.isRippleAnimationRunning()) {
                view!!.findViewById<RippleBackground>(R.id.footerRipple)!!.stopRippleAnimation()
            }
        } else {
            // This mirrors the branch above: the switcher moves to the empty layout and starts the
            // ripple only when it is not already there, so repeated empty results start nothing
            // again.
            if (view!!.findViewById<ViewSwitcher>(R.id.vsConversations)!!.currentView.id != view!!.findViewById<View>(R.id.lytEmpty)!!.id) {
                view!!.findViewById<ViewSwitcher>(R.id.vsConversations)!!.showNext()
                view!!.findViewById<RippleBackground>(R.id.footerRipple)!!.startRippleAnimation()
            }
        }
        viewModel.getThreadChangeLiveData()
    }

    threadChangeLiveData.reObserve(this) {
        // Any Throwable from scrollToTop is swallowed, so the data source is still invalidated
        // after a failed scroll.
        try {
            scrollToTop()
        } catch (ex: Throwable) {
        }
        viewModel.invalidateDataSource() // Refresh Pager Data Source.
        // These subscriptions are made again on every thread-change emission.
        observeUserMetaUpdateEvents()
        observeMessageStatusUpdateEvents()
    }


}

fun ConversationsFragment.observeMessageStatusUpdateEvents() {
    ReceiptListener.subscribe(ConversationsFragment.TAG, object : ReceiptListener.ReceiptReceived {
        override fun onSentReceiptReceived(message: Any) {
            if (message is Message) {
                // The update is posted to the main looper so that the adapter is touched on the
                // main thread; all three receipt kinds pass the Message itself as the change
                // payload.
                Handler(Looper.getMainLooper()).post {
                    updateConversationItem(message.thread.entityID, message)
                }
            }
        }

        override fun onReadReceiptReceived(message: Any) {
            if (message is Message) {
                Handler(Looper.getMainLooper()).post {
                    updateConversationItem(message.thread.entityID, message)
                }
            }
        }

        override fun onSeenReceiptReceived(message: Any) {
            if (message is Message) {
                Handler(Looper.getMainLooper()).post {
                    updateConversationItem(message.thread.entityID, message)
                }
            }
        }

    })
}

fun ConversationsFragment.observeUserMetaUpdateEvents() {
    viewModel.getUserMetaUpdatedLiveData().reObserve(this) { _: UIUser ->
        viewModel.invalidateDataSource()
    }
}

fun ConversationsFragment.scrollToTop() {

    val linearLayoutManager = view?.findViewById<RecyclerView>(R.id.rvConversations)
            ?.layoutManager as LinearLayoutManager?
    val position = linearLayoutManager?.findFirstVisibleItemPosition()
    // A scroll is scheduled only when the first visible item is already position 0. A missing view
    // or layout manager gives null, and then nothing is scheduled.
    if (position == 0) {
        // The scroll runs 600 ms later and looks up the RecyclerView again, since the view may be
        // gone by then.
        view?.findViewById<RecyclerView>(R.id.rvConversations)?.postDelayed({
            try {
                view?.findViewById<RecyclerView>(R.id.rvConversations)?.scrollToPosition(0)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, 600)
    }
}


// This function returns the index of the position where the conversation item
// of that entityId lies in the paged list.
fun ConversationsFragment.getIndexOfConversation(entityId: String): Int {
    // This is a linear scan that returns the first match. For items with IDs a, b and c, the ID
    // "b" gives 1. It returns -1 when there is no paged list or no item matches.
    conversationPagedGroup.pagedList?.let { pagedList ->
        pagedList.forEachIndexed { index: Int, item: ConversationItem ->
            if (item.conversation.entityID == entityId) {
                return index
            }
        }
        return -1
    } ?: return -1
}

fun ConversationsFragment.createConversation(userEntityId: String, threadType: Int = ThreadType.Private1to1) {
    viewModel.fetchOrCreateConversation(userEntityId, threadType).reObserve(this) {
        // Only a successful result with data is acted on. Other results are ignored without any
        // message to the user.
        if (it.success && it.data != null) {
            conversation = it.data!!
            startChat(it.data!!)
        }
    }
}

fun ConversationsFragment.getConversationsFromItems(items: List<ConversationItem>): LiveData<List<UIConversation>> {
    val liveData = MutableLiveData<List<UIConversation>>()
    // The mapping runs on the IO dispatcher and postValue delivers the result, so the returned
    // LiveData has no value until then. The work is tied to the fragment's lifecycleScope.
    lifecycleScope.launch(Dispatchers.IO) {
        liveData.postValue(items.map { it.conversation })
    }
    return liveData
}

fun ConversationsFragment.updateConversationOnUserMetaUpdate(uiUser: UIUser) {
    // uiUser is not used. The whole pager data source is invalidated and reloaded.
    viewModel.invalidateDataSource()
}

fun ConversationsFragment.updateConversationLastMessage(uiConversation: UIConversation) {
    // uiConversation is not used. As with user meta updates, the whole data source is reloaded.
    viewModel.invalidateDataSource()
}

fun ConversationsFragment.updateConversationItem(threadEntityId: String, payload: Any) {
    val indexToBeUpdated = getIndexOfConversation(threadEntityId)
    // A thread that is not in the paged list gives -1 and is skipped. Otherwise the item is
    // notified with the payload, so it can rebind in part instead of in full.
    indexToBeUpdated.takeIf { it != -1 }?.let {
        conversationPagedGroup.getItem(it).notifyChanged(payload)
    }
}
