/*
 * Shows the user's chat conversations as a paged list and turns taps, long presses, menu choices,
 * app events and returned activity results into chat actions. The RecyclerView uses a selectable
 * adapter that holds one paged group, and init fills it through extension functions. A plain tap
 * fetches recent messages and then opens the chat. A long press starts an ActionMode whose menu
 * applies delete, leave, mute, unmute or shortcut to the selected items, and every ActionMode
 * callback is also passed on to the host activity. Events and results either refresh single rows
 * or invalidate the view model's data source so the list reloads.
 */
package com.nortenix.app.kotlin.chat.conversation.fragment

import android.app.Activity
import co.weldania.core.dao.Message
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MenuInflater
import com.nortenix.app.kotlin.chat.contact.ManageContactsActivity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.interfaces.ThreadType
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.nortenix.app.R
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.conversation.NewConversationActivity
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.ConversationSelectableGroupieAdapter
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.ConversationsPagedGroup
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.extension.addShortcut
import com.nortenix.app.kotlin.chat.conversation.extension.createConversation
import com.nortenix.app.kotlin.chat.conversation.extension.loadConversations
import com.nortenix.app.kotlin.chat.conversation.extension.scrollToTop
import com.nortenix.app.kotlin.chat.conversation.extension.setupRestoreListener
import com.nortenix.app.kotlin.chat.conversation.extension.showDeleteDialog
import com.nortenix.app.kotlin.chat.conversation.extension.showLeaveDialog
import com.nortenix.app.kotlin.chat.conversation.extension.showMuteDialog
import com.nortenix.app.kotlin.chat.conversation.extension.showPictureDialog
import com.nortenix.app.kotlin.chat.conversation.extension.startChat
import com.nortenix.app.kotlin.chat.conversation.extension.unMuteConversations
import com.nortenix.app.kotlin.chat.conversation.extension.updateConversationLastMessage
import com.nortenix.app.kotlin.chat.conversation.extension.updateConversationOnUserMetaUpdate
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.chat.search.MultiSearchActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.AppEvent
import com.nortenix.common.model.EventType
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ConversationsFragment : BaseFragment(), OnItemClickListener, OnItemLongClickListener,
    View.OnClickListener, ActionMode.Callback {
    /**
     * Scoped to the host activity, so other fragments in the same activity get this same view
     * model instance.
     */
    internal val viewModel: GroupChatViewModel by sharedViewModel(from = { requireActivity() })
    /**
     * Assigned in onViewCreated, so every callback that reads it (onPause, clicks, ActionMode)
     * depends on the view having been created first.
     */
    internal lateinit var conversationAdapter: ConversationSelectableGroupieAdapter<ViewHolder>
    /**
     * Created once per fragment instance and outlives the view; each onViewCreated adds it to the
     * newly built adapter.
     */
    internal val conversationPagedGroup = ConversationsPagedGroup()
    internal var conversation: UIConversation? = null
    /**
     * The cast in onViewCreated throws if the host is not a BasePaymentActivity, and all
     * ActionMode callbacks are passed on to it.
     */
    internal lateinit var baseActivity: BasePaymentActivity

    companion object {
        val TAG: String = ConversationsFragment::class.java.simpleName
        /** The menu item that opens the contacts screen. */
        const val MANAGE_CONTACTS = 5330

        /**
         * The title is set directly on the new instance through the field inherited from
         * BaseFragment.
         */
        fun newInstance(title: String): ConversationsFragment {
            val fragment = ConversationsFragment()
            fragment.fragmentTitle = title
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_conversations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        baseActivity = activity as BasePaymentActivity
        conversationAdapter = ConversationSelectableGroupieAdapter(this)
        conversationAdapter.setOnItemClickListener(this)
        conversationAdapter.setOnItemLongClickListener(this)
        // The paged group becomes the adapter's only content, so adapter positions used for
        // selection come from it.
        conversationAdapter.add(conversationPagedGroup)
        requireView().findViewById<RecyclerView>(R.id.rvConversations).setLayoutManager(
            LinearLayoutManager(context)
        )
        requireView().findViewById<RecyclerView>(R.id.rvConversations)
            .setAdapter(conversationAdapter)
        // Tells RecyclerView that content changes never resize the list itself, so it can skip a
        // full relayout.
        requireView().findViewById<RecyclerView>(R.id.rvConversations)?.setHasFixedSize(true)
        // Keeps up to 50 off-screen rows bound, so scrolling back to them avoids rebinding.
        requireView().findViewById<RecyclerView>(R.id.rvConversations)?.setItemViewCacheSize(50)

        requireView().findViewById<RecyclerView>(R.id.rvConversations)?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // Image loading pauses while the finger drags and resumes once the list is
                    // idle; the settling state changes neither.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(MyNorteNixApplication.instance).resumeRequests()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        Glide.with(MyNorteNixApplication.instance).pauseRequests()
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        requireView().findViewById<FloatingActionButton>(R.id.fabNewConversation)
            .setOnClickListener(this)
        // Runs after the adapter is attached, so the loaded conversations land in a list that is
        // already visible.
        init()
    }

    internal fun init() {
        Timber.tag(TAG).v("init()")
        loadConversations()
        setupRestoreListener()
    }

    override fun onPause() {
        super.onPause()
        // Clears the selection only while selection mode is active, so a selection never survives
        // the fragment leaving the foreground.
        if (this.conversationAdapter.actionMode != null) {
            this.conversationAdapter.clearSelection()
        }
    }

    override fun onEventOccurred(appEvent: AppEvent<Any>) {
        super.onEventOccurred(appEvent)
        // Each branch consumes the event under TAG and acts only when the consumed payload is
        // non-null.
        when (appEvent.eventType) {
            EventType.ContactAliasUpdated -> {
                val user = appEvent.event.consume(TAG) as UIUser?
                if (user != null) {
                    updateConversationOnUserMetaUpdate(user)
                }
            }
            EventType.ChatHistoryCleared -> {
                val uiConversation =
                    appEvent.event.consume(TAG) as UIConversation?
                if (uiConversation != null) {
                    updateConversationLastMessage(uiConversation)
                }
            }
            EventType.VoiceMessagesRead -> {
                val data =
                    appEvent.event.consume(TAG)
                if (data != null) {
                    // Any non-null payload invalidates the whole data source instead of updating
                    // one row.
                    viewModel.invalidateDataSource()
                }
            }
            EventType.MessagesDeleted -> {
                val uiConversation =
                    appEvent.event.consume(TAG) as UIConversation?
                if (uiConversation != null) {
                    updateConversationLastMessage(uiConversation)
                    // Deleting messages can change unread state, so the tab badge is refreshed
                    // along with the row.
                    updateUnreadCount()
                }
            }
            EventType.ContactJoinedNorteNix -> {
                val data =
                    appEvent.event.consume(TAG)
                if (data != null) {
                    viewModel.invalidateDataSource()
                    // A newly joined contact can add or reorder rows, so the list reloads and
                    // returns to the top.
                    scrollToTop()
                }
            }
            else -> {
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        Timber.tag(TAG).v("onConnectionStatusChange() : %s", isOnline)
        // Only the transition to online reloads; going offline does nothing here.
        if (isOnline) {
            init()
        }
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // In selection mode a tap toggles that row's selection instead of opening the chat.
        if (conversationAdapter.actionMode != null) {
            conversationAdapter.toggleSelection(
                conversationAdapter.getAdapterPosition(item),
                item as Item<ViewHolder>,
                view
            )
        } else {
            // Outside selection mode every tapped item must be a ConversationItem, because this
            // cast throws otherwise.
            if ((item as ConversationItem).actionType ==
                ConversationItem.ActionType.VIEW_PICTURE
            ) {
                showPictureDialog(item.conversation)
            } else {
                // Asks the view model for up to 30 recent messages of this conversation and opens
                // the chat only after they arrive.
                viewModel.getRecentMessages(item.conversation.id, 30)
                    .reObserve(
                        this,
                        Observer { data ->
                            if (data.success && data.data != null) {
                                // The row's unread badge is reset locally before the chat screen
                                // starts.
                                item.setUnreadCount(0)
                                startChat(
                                    item.conversation,
                                    data.data as java.util.ArrayList<Message>
                                )
                            } else {
                                // Shown when the load fails, and also when it succeeds but returns
                                // null data.
                                showErrorDialog(message = data.errorMessage)
                            }
                        }
                    )
            }
        }
    }

    override fun onItemLongClick(item: Item<*>, view: View): Boolean {
        if (conversationAdapter.actionMode == null) {
            // Starts selection mode only if none is active. When setUpActionMode returns null, the
            // selection is cleared instead of toggled. Returning true consumes the long press so
            // no click follows it.
            conversationAdapter.actionMode = conversationAdapter.setUpActionMode(baseActivity)
            if (conversationAdapter.actionMode != null) {
                conversationAdapter.toggleSelection(
                    conversationAdapter.getAdapterPosition(item),
                    item as Item<ViewHolder>,
                    view
                )
            } else {
                conversationAdapter.clearSelection()
            }
        }
        return true
    }

    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        val inflater = mode?.menuInflater
        inflater?.inflate(R.menu.action_mode_dialogs, menu)
        // The menu is inflated into the mode first, and the activity's answer decides whether the
        // mode starts; a null mode or menu throws at the !!.
        return baseActivity.onCreateActionMode(mode!!, menu!!)
    }

    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        return baseActivity.onPrepareActionMode(mode!!, menu!!)
    }

    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        // The selected values are treated as ConversationItems, and the list is passed unchanged
        // to whichever action the menu item picks.
        @Suppress("UNCHECKED_CAST")
        val selectedIds = conversationAdapter.selectedValues() as List<ConversationItem>
        when (item!!.itemId) {
            R.id.menu_dialogs_action_delete -> {
                showDeleteDialog(selectedIds)
            }
            R.id.menu_dialogs_action_leave -> {
                showLeaveDialog(selectedIds)
            }
            R.id.menu_dialogs_action_create_shortcut -> {
                // single() throws unless exactly one conversation is selected.
                addShortcut(selectedIds.single())
            }
            R.id.menu_dialogs_action_mute -> {
                showMuteDialog(selectedIds)
            }
            R.id.menu_dialogs_action_un_mute -> {
                unMuteConversations(selectedIds)
            }
        }
        // Local handling runs first, and then the activity's handler runs too; its result is the
        // value returned.
        return baseActivity.onActionItemClicked(mode!!, item)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Runs however the mode ends, whether by back, a done button or finish, so no rows stay
        // marked after the mode closes.
        conversationAdapter.clearSelection()
        baseActivity.onDestroyActionMode(mode!!)
    }

    /** The chat tab's menu: Search (chats and messages) and Contacts (manage them, and show my QR). */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        // Added in code with group 0 and order 0, and matched by MANAGE_CONTACTS in
        // onOptionsItemSelected.
        menu.add(0, MANAGE_CONTACTS, 0, "Contacts")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search opens its screen but still falls through to super, while Contacts returns true
        // straight away.
        if (item.itemId == R.id.menu_search) {
            startActivity(Intent(context, MultiSearchActivity::class.java))
        }
        if (item.itemId == MANAGE_CONTACTS) {
            startActivity(Intent(context, ManageContactsActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.fabNewConversation) {
            // 5310 is the request code that onActivityResult matches for this screen's result.
            startActivityForResult(
                Intent(context, NewConversationActivity::class.java),
                5310
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes are handled the same way: a userEntityId creates a conversation using
        // threadType, which defaults to Private1to1, and a missing id creates nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                5090 -> {
                    data?.let { handleData ->
                        handleData.getStringExtra("userEntityId")?.let {
                            createConversation(
                                it,
                                handleData.getIntExtra(
                                    "threadType",
                                    ThreadType.Private1to1
                                )
                            )
                        }
                    }
                }
                5310 -> {
                    data?.let { handleData ->
                        handleData.getStringExtra("userEntityId")?.let {
                            createConversation(
                                it,
                                handleData.getIntExtra(
                                    "threadType",
                                    ThreadType.Private1to1
                                )
                            )
                        }
                    }
                }
            }
        }
        // Runs for every result, including cancelled ones and other request codes.
        viewModel.invalidateDataSource()
    }

    /**
     * Triggers a fresh unread-thread count load, then observes the result and pushes it to the
     * home screen's tab badge. The cast needs the host to be a HomeActivity or null, and a failed
     * load leaves the badge unchanged.
     */
    private fun updateUnreadCount() {
        viewModel.loadUnreadThreadCount()
        viewModel.unreadThreadCount.reObserve(
            this,
            Observer { data ->
                if (data.success) {
                    (activity as HomeActivity?)?.updateTabUnreadCount(this, data.data as Int)
                }

            }
        )
    }
}
