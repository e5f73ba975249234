package com.nortenix.app.kotlin.chat.search

import android.os.Bundle
import androidx.appcompat.view.ActionMode
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.base.adapter.GroupieSelectableAdapter
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.search.adapter.groupie.item.MessageItem
import com.nortenix.app.kotlin.chat.search.component.SearchToolbar
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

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

        // Every search text typed into the toolbar is run through the filter
        disposable = userInputSubject.subscribe({ filter(it) }, { it.printStackTrace() })
    }

    override fun onTextChanged(s: CharSequence?) {
        // Null and empty text are dropped, so clearing the field never emits and the subject still
        // holds the last non-empty query.
        if (s.isNullOrEmpty().not()) {
            userInputSubject.onNext(s.toString())
        }
    }

    fun filter(s: String){
    }

    companion object {
        var TAG: String = MultiSearchActivity::class.java.simpleName
    }


}
