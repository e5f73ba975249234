/*
 * Runs one text search over chats and messages and shows both result sets in a single list. Each
 * non-empty toolbar text goes into userInputSubject, whose subscription calls filter; filter drops
 * the observers of the previous queries and observes fresh LiveData from the view model.
 * showConversations and showMessages turn a successful Result's list into rows carrying the latest
 * query text for highlighting and replace the matching section's rows. Tapping a row starts
 * ChatActivity with the thread id, plus the message id for message rows.
 */
package com.nortenix.app.kotlin.chat.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.search.adapter.groupie.item.HeaderItem
import com.nortenix.app.kotlin.chat.search.adapter.groupie.item.MessageItem
import com.nortenix.app.kotlin.chat.search.component.SearchToolbar
import com.nortenix.common.model.Result
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.LiveData
import org.koin.androidx.viewmodel.ext.android.viewModel

class MultiSearchActivity : BasePaymentActivity(), SearchToolbar.TextChangeListener {

    /**
     * Holds the subscription to userInputSubject made at the end of onCreate.
     */
    var disposable: Disposable? = null

    private val viewModel: ConversationsViewModel by viewModel()
    /**
     * Assigned in onCreate; reading it before then throws.
     */
    private lateinit var searchAdapter: GroupieSelectableAdapter<ViewHolder>
    private val userSection = Section()
    private val conversationSection = Section()
    private val messageSection = Section()
    private var users = emptyList<NorteNixContactItem>()
    private var conversations = emptyList<ConversationItem>()
    private var messages = emptyList<MessageItem>()
    /**
     * The LiveData observed for the current query, kept so filter can detach it before starting
     * the next one; otherwise late results of an older query could overwrite the sections.
     */
    private var threadsQuery: LiveData<*>? = null
    private var messagesQuery: LiveData<*>? = null

    /**
     * A BehaviorSubject keeps the last emitted text, which the show methods read as the highlight
     * term; its value is null until the first emission.
     */
    var userInputSubject : BehaviorSubject<String> = BehaviorSubject.create()

    override fun onDestroyActionMode(mode: ActionMode) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_search)
        (getToolbar(SearchToolbar::class) as SearchToolbar).addSearchTextChangeListener(this)
        // Matching chats above matching messages, each under its header once it has results.
        conversationSection.setHeader(HeaderItem(getString(R.string.search_chats)))
        messageSection.setHeader(HeaderItem(getString(R.string.search_messages)))
        // With no rows the header is hidden too, so an empty section takes no space.
        conversationSection.setHideWhenEmpty(true)
        messageSection.setHideWhenEmpty(true)
        searchAdapter = GroupieSelectableAdapter(null)
        searchAdapter.add(conversationSection)
        searchAdapter.add(messageSection)
        searchAdapter.setOnItemClickListener(MultiSearchActivityItemClickListener(this))
        findViewById<RecyclerView>(R.id.rvSearchResults).apply {
            layoutManager = LinearLayoutManager(this@MultiSearchActivity)
            adapter = searchAdapter
        }

        // Every search text typed into the toolbar is run through the filter
        disposable = userInputSubject.subscribe({ filter(it) }, { it.printStackTrace() })
    }

    override fun onTextChanged(s: CharSequence?) {
        // Null or empty text is ignored, so clearing the field keeps the last results: deleting
        // "ab" emits "a", then the empty text emits nothing and the results for "a" stay.
        if (s.isNullOrEmpty().not()) {
            userInputSubject.onNext(s.toString())
        }
    }

    /** The chats and the messages that hold [s], each result shown with [s] marked. */
    fun filter(s: String){
        threadsQuery?.removeObservers(this)
        messagesQuery?.removeObservers(this)
        // also observes the new LiveData and stores that same instance for the next removal.
        threadsQuery = viewModel.getThreadsMatching(s).also { it.observe(this, MultiSearchActivityObserver1(this)) }
        messagesQuery = viewModel.getMessagesMatching(s).also { it.observe(this, MultiSearchActivityObserver2(this)) }
    }

    /** The matching chats of the current query, as rows. */
    fun showConversations(result: Result<*>) {
        // Results arriving before any text was emitted are dropped.
        val text = userInputSubject.value ?: return
        // A failed result, or data that is not a List, gives an empty list, which clears the
        // section; each element is cast to ConversationItem after mapping, so any other type
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        conversations = (result.data as? List<Any?>).takeIf { result.success }.orEmpty()
            .map { MultiSearchActivityFunction1(this, text).apply(it) as ConversationItem }
        // Section.update diffs the new rows against the shown ones, using the items' identity and
        // equality checks.
        conversationSection.update(conversations)
    }

    /** The matching messages of the current query, as rows. */
    fun showMessages(result: Result<*>) {
        val text = userInputSubject.value ?: return
        messages = (result.data as? List<Any?>).takeIf { result.success }.orEmpty()
            .map { MultiSearchActivityFunction2(this, text).apply(it) as MessageItem }
        messageSection.update(messages)
    }

    /**
     * Sets the highlight on the given conversation object itself, then wraps it, so the highlight
     * stays on that object afterwards.
     */
    fun conversationItem(conversation: UIConversation, text: String) =
        ConversationItem(conversation.apply { highlightText = text })

    /**
     * Same as conversationItem, but for a message and its highlightedText.
     */
    fun messageItem(message: UIBaseMessage, text: String) =
        MessageItem(message.apply { highlightedText = text })

    /** A chat opens; a message opens its chat scrolled to it. */
    fun openResult(item: Item<*>) {
        val intent = Intent(this, ChatActivity::class.java)
        // An item of any other type, such as a header, returns without starting an activity.
        when (item) {
            is ConversationItem -> intent.putExtra("threadEntityId", item.conversation.entityID)
            is MessageItem -> intent.putExtra("threadEntityId", item.message.dbMessage.thread.entityID)
                .putExtra("globalSearchMessageEntityId", item.message.entityId)
            else -> return
        }
        startActivity(intent)
    }

    companion object {
        var TAG: String = MultiSearchActivity::class.java.simpleName
    }


}
