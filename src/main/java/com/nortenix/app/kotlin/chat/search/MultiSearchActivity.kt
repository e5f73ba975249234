package com.nortenix.app.kotlin.chat.search

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.common.model.Result
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.search.adapter.groupie.item.HeaderItem
import com.nortenix.app.kotlin.chat.search.adapter.groupie.item.MessageItem
import com.nortenix.app.kotlin.chat.search.component.SearchToolbar
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Search across chats: the conversations whose name and the messages whose text hold what is typed. */
class MultiSearchActivity : BasePaymentActivity(), SearchToolbar.TextChangeListener {

    var disposable: Disposable? = null

    private val viewModel: ConversationsViewModel by viewModel()
    private lateinit var searchAdapter: GroupieSelectableAdapter<ViewHolder>
    private val userSection = Section()
    private val conversationSection = Section()
    private val messageSection = Section()
    private var users = emptyList<NorteNixContactItem>()
    private var conversations = emptyList<ConversationItem>()
    private var messages = emptyList<MessageItem>()

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a query pushed before
     * onCreate subscribes is still filtered.
     */
    var userInputSubject : BehaviorSubject<String> = BehaviorSubject.create()

    override fun onDestroyActionMode(mode: ActionMode) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_search)
        SearchToolbar(this).addSearchTextChangeListener(this)
        conversationSection.setHeader(HeaderItem(getString(R.string.multi_search_chats)))
        conversationSection.setHideWhenEmpty(true)
        messageSection.setHeader(HeaderItem(getString(R.string.multi_search_messages)))
        messageSection.setHideWhenEmpty(true)
        searchAdapter = GroupieSelectableAdapter<ViewHolder>(null).apply {
            add(userSection)
            add(conversationSection)
            add(messageSection)
            setOnItemClickListener(`_$$Lambda$MultiSearchActivity$bBZ5TgbHui8VdXzV_AqC1y8DVIM`(this@MultiSearchActivity))
        }
        findViewById<RecyclerView>(R.id.rvSearchResults).apply {
            layoutManager = LinearLayoutManager(this@MultiSearchActivity)
            adapter = searchAdapter
        }

        // Every search text typed into the toolbar is run through the filter
        disposable = userInputSubject.subscribe(`_$$Lambda$MultiSearchActivity$6WZUVnIY5_8TIGzH1vZj1qbw0nE`(this),
            `_$$Lambda$MultiSearchActivity$gx7FFQwbYATaXxQzMn__VRgovag`.INSTANCE)
    }

    override fun onTextChanged(s: CharSequence?) {
        // Null and empty text are dropped, so clearing the field never emits and the subject still
        // holds the last non-empty query.
        if (s.isNullOrEmpty().not()) {
            userInputSubject.onNext(s.toString())
        }
    }

    /** The conversations and the messages matching [s], each under its header. */
    fun filter(s: String){
        viewModel.getThreadsMatching(s).observe(this, `_$$Lambda$MultiSearchActivity$7ndKX2Wnd6qrdKS9SNfWg9g2Aw0`(this))
        viewModel.getMessagesMatching(s).observe(this, `_$$Lambda$MultiSearchActivity$YG1lqdcaDwP6JzseUPC3v7dTF84`(this))
    }

    fun showConversations(result: Result<List<UIConversation>?>) {
        conversations = result.data.orEmpty().map { ConversationItem(it) }
        conversationSection.update(conversations)
    }

    fun showMessages(result: Result<List<UIBaseMessage>?>) {
        messages = result.data.orEmpty().map { MessageItem(it) }
        messageSection.update(messages)
    }

    /** A conversation or a message found opens its chat. */
    fun onResultClick(item: Item<*>) {
        val threadEntityId = when (item) {
            is ConversationItem -> item.conversation.entityID
            is MessageItem -> item.message.dbMessage.thread.entityID
            else -> return
        }
        startActivity(Intent(this, ChatActivity::class.java).putExtra("threadEntityId", threadEntityId))
    }

    companion object {
        var TAG: String = MultiSearchActivity::class.java.simpleName
    }


}
