/*
 * Shows the conversations from VoiceViewModel.threadsLiveData in two sections. recents gets the
 * items as they come; conversations gets each one turned into a record row, and the adapter lists
 * recents first. Every click goes through onItemClick, which reads the item's action: it either
 * sends a finished recording through sendVoiceNote or opens the voice notes of a user or
 * conversation. A thread change invalidates the paged data source, and the rebuilt list reaches
 * the first observer. The companion fields are shared by all instances.
 */
package com.nortenix.app.kotlin.chat.voice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.voice.extension.BackPressedListener
import com.nortenix.app.kotlin.chat.voice.extension.openFragment
import com.nortenix.app.kotlin.chat.voice.groupie.BaseRecordItem
import com.nortenix.app.kotlin.chat.voice.groupie.ContactItem
import com.nortenix.app.kotlin.chat.voice.groupie.ConversationItem
import com.nortenix.app.kotlin.chat.voice.groupie.GroupItem
import com.nortenix.app.kotlin.chat.voice.viewmodel.VoiceViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Push-to-talk: the conversations, each with a hold-to-record button that sends a voice note;
 * a tap opens that conversation's voice notes (UserVoiceNotesFragment) over the list.
 */
class VoiceFragment : BaseFragment() {

    val voiceViewModel: VoiceViewModel by viewModel()
    var userVoiceNotesFragment: UserVoiceNotesFragment? = null
    var backPressedListener: BackPressedListener? = null
    var detailLyt: FrameLayout? = null

    private val adapter = GroupAdapter<ViewHolder>()
    private val recents = Section()
    private val conversations = Section()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_voice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailLyt = view.findViewById(R.id.detailLyt)
        adapter.add(recents)
        adapter.add(conversations)
        adapter.setOnItemClickListener { item, _ -> onItemClick(item) }
        view.findViewById<RecyclerView>(R.id.recyclerViewVoice).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@VoiceFragment.adapter
        }
        reObserve(voiceViewModel.threadsLiveData, viewLifecycleOwner, Observer { list ->
            val items = list.snapshot().filterNotNull()
            recents.update(items)
            conversations.update(items.map { recordItem(it.conversation) })
        })
        // A new conversation or message reloads the lists.
        reObserve(voiceViewModel.getThreadChangeLiveData(), viewLifecycleOwner, Observer {
            // Invalidating makes the paged list build again, and the new list then arrives through
            // the observer above.
            voiceViewModel.threadsLiveData.value?.dataSource?.invalidate()
        })
    }

    /**
     * A one-to-one conversation gets a contact row for its first other user, or a group row if
     * there is none. The !! throws if users is null.
     */
    private fun recordItem(conversation: UIConversation): BaseRecordItem =
        if (conversation.type == ThreadType.Private1to1) {
            ChatHelper.getOtherUsers(conversation.users!!).firstOrNull()?.let { ContactItem(it) } ?: GroupItem(conversation)
        } else GroupItem(conversation)

    private fun onItemClick(item: Item<*>) {
        when (item) {
            is ConversationItem -> openFragment(item.conversation)
            is BaseRecordItem -> when (item.action) {
                // Nothing is sent when the recording left no audio file.
                BaseRecordItem.ActionType.RECORD_FINISHED -> item.audioFile?.let { file ->
                    val target = item.item
                    // A UIUser target is sent as a one-to-one thread to that user's id. Any other
                    // target is cast to UIConversation and sent with its own type; a target of
                    // another class throws here.
                    val (entityId, type) = if (target is UIUser) target.entityID!! to ThreadType.Private1to1
                    else (target as UIConversation).entityID!! to target.type
                    // Each send observes its own LiveData. On failure it shows the error text, or
                    // an empty message if there is none.
                    reObserve(voiceViewModel.sendVoiceNote(entityId, type, file.absolutePath), viewLifecycleOwner, Observer {
                        if (!it.success) showErrorDialog(message = it.errorMessage ?: "")
                    })
                }
                // A target that is neither a user nor a conversation is ignored.
                BaseRecordItem.ActionType.OPEN_FRAGMENT -> when (val target = item.item) {
                    is UIUser -> openFragment(target)
                    is UIConversation -> openFragment(target)
                }
                else -> Unit
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    companion object {
        /** The entity id of the conversation whose voice notes are open. */
        var entityId: String? = null

        /** The item whose record button was pressed last. */
        var currentUserClicked: Long = -1
            /**
             * The setter is private, so other classes change this value only through
             * setCurrentUserClicked.
             */
            private set

        fun setCurrentUserClicked(id: Long) {
            currentUserClicked = id
        }
    }
}
