/*
 * Runs one conversation's chat screen. onCreate builds a reversed message list around a single
 * ChatPagedListGroup and wires sending, typing, emoji, stickers and recording; it then looks up
 * the thread, and once the thread is found setupChat starts the live feeds. Each paged list from
 * ChatMessagesViewModel is submitted to that group, and the scroll position comes from
 * firstStarted, scrolledDown and the pending reply and search indices. Taps open attachments by
 * item type, long presses build a selection for the action mode, and picker and forward results
 * become sent or forwarded messages.
 */
package com.nortenix.app.kotlin.chat.message

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType
import co.weldania.xmpp.listeners.ReceiptListener
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import com.nortenix.app.kotlin.chat.common.utilities.AttachmentDownloadManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.common.viewmodel.EventsViewModel
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.chat.message.adapter.ChatSelectableGroupieAdapter
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.BaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.AudioItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.AudioItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.BillSplitItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit.UIBillSplitMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.ChipInItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin.UIChipInMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.ContactItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.ContactItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.file.FileItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.GiftItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.gift.UIGiftMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.LinkItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.link.LinkItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.LocationItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.LocationItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location.UILocationMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemRight
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.VideoItemLeft
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.VideoItemRight
import com.nortenix.app.kotlin.chat.message.adapter.helper.ChatPagedListGroup
import com.nortenix.app.kotlin.chat.message.component.ChatToolbar
import com.nortenix.app.kotlin.chat.message.emoji.EmoticonGIFKeyboardFragment
import com.nortenix.app.kotlin.chat.message.extension.*
import com.nortenix.app.kotlin.chat.message.fragment.ReplyFragment
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.app.kotlin.chat.contact.ContactMultiSelectActivity
import com.nortenix.app.kotlin.chat.contact.forwardmessage.FWMultiSelectActivity
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWSelectionModel
import com.nortenix.common.enums.NetworkEventType
import com.nortenix.common.reObserve
import com.nortenix.common.toolbar.BaseToolbar
import com.nortenix.stickers.StickerMainFragment
import com.nortenix.stickers.StickersSuggestionFragment
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import java.io.File
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.nortenix.app.common.media.recorder.AudioRecorder
import com.nortenix.app.common.media.recorder.listeners.MediaRecordListener
import com.nortenix.app.common.media.recorder.exceptions.MediaRecorderException
import com.nortenix.app.scopestorage.ScopeFilePickerActivity
import com.nortenix.app.scopestorage.model.SelectedMedia
import timber.log.Timber

/**
 * The chat screen of one conversation (1:1 or group), opened with the thread's entity id under
 * "threadEntityId". Its behaviour lives in the extensions of kotlin/chat/message/extension; this
 * class holds their state and wires them up.
 */
class ChatActivity : BasePaymentActivity(), ActionMode.Callback, OnItemClickListener, OnItemLongClickListener,
    BaseToolbar.SearchDelegate, AttachmentDownloadManager.AttachmentDownloadEvents {

    /**
     * Each view model is created lazily on first access and scoped to this activity.
     */
    val chatMessagesViewModel: ChatMessagesViewModel by viewModel()
    val conversationsViewModel: GroupChatViewModel by viewModel()
    val contactsViewModel: ContactsViewModel by viewModel()
    val eventsViewModel: EventsViewModel by viewModel()
    /**
     * Used only to re-read the messages being forwarded by their entity ids when the forward
     * screen returns.
     */
    val chatMessagesRepository: ChatMessagesRepository by inject()

    /**
     * Stays null until the thread lookup started in onCreate succeeds; setupChat, otherUsers and
     * the options menu read it.
     */
    var chatConversation: UIConversation? = null
    /**
     * Taken from the "threadEntityId" extra; when it is missing, onCreate finishes the activity
     * after its setup calls have run.
     */
    var threadId: String? = null
    /**
     * Recomputed on each read from the conversation's users; it is empty while no conversation is
     * loaded or it has no users.
     */
    val otherUsers: List<UIUser>
        get() = chatConversation?.users?.let { ChatHelper.getOtherUsers(it) } ?: emptyList()
    /**
     * Only set for a 1:1 chat whose peer is blocked. onResume applies the recorder block again,
     * because reInitAudioRecorder runs first there.
     */
    var isBlocked = false

    var chatToolbar: ChatToolbar? = null
    /**
     * The adapter keeps the message selection, keyed by message entity id (see onItemLongClick).
     */
    var mAdapter: ChatSelectableGroupieAdapter<ViewHolder>? = null
    /**
     * It uses a reverse layout, so position 0 is the newest message, drawn at the bottom.
     */
    lateinit var mLayoutManager: StickyHeadersLinearLayoutManager<ChatSelectableGroupieAdapter<ViewHolder>>
    /**
     * This is the only group in the adapter; each new paged list replaces its content through
     * submitList.
     */
    val pagedListGroup = ChatPagedListGroup()
    /**
     * A copy of the adapter's selection, taken after each toggle; the action mode's menu items act
     * on it.
     */
    var selectedItems: List<BaseItem>? = null
    var actionMode: ActionMode? = null
    /** This chat's options menu (the stickers suggestion setup shows an item of it). */
    lateinit var mOptionsMenu: Menu
    /**
     * The entity ids are saved when forwarding starts and read back when REQUEST_FORWARD returns,
     * when the messages are fetched again from the repository.
     */
    private var forwardMessages: List<String> = emptyList()

    val mainFragment = StickerMainFragment()
    val stickersSuggestionFragment = StickersSuggestionFragment()
    var mEmoticonGIFKeyboardFragment: EmoticonGIFKeyboardFragment? = null
    var isEmogiGifFragmentOpened = false
    var replyFragment: ReplyFragment? = null

    /**
     * Counts the messages received while the list is scrolled away from the newest; it goes back
     * to 0 once the list reaches the bottom.
     */
    var newMessageCounter = 0
    /**
     * True when the list can't scroll further toward the newest message; it decides whether a new
     * list or a received message moves to the bottom.
     */
    var scrolledDown = true
    /**
     * True until the first paged list is delivered, which alone picks the opening position (the
     * first unread message or the newest one).
     */
    var firstStarted = true
    var messageSentByMe = false
    var scrolledBySearch = false
    /**
     * A value of -1 means no pending target; loadAround uses the largest of these three indices.
     */
    var replyMessageIndex = -1
    var highLightedMessageIndex = -1
    var globalSearchedMessageIndex = -1
    var currentMessage: Message? = null

    var typingRunning = false
    var typingTimerJob: Job? = null
    /**
     * These subjects are shared with the extensions. setupChat subscribes updateReceiptSubject to
     * redraw one message and invalidateSubject to reload the data source.
     */
    val userInputSubject: PublishSubject<String> = PublishSubject.create()
    val updateReceiptSubject: PublishSubject<Message> = PublishSubject.create()
    val invalidateSubject: PublishSubject<Message> = PublishSubject.create()
    /**
     * Both start as already-disposed Disposables, so they hold a value before the extensions
     * assign their real subscriptions.
     */
    var userInputSubscription: Disposable = Disposables.disposed()
    var subscription: Disposable = Disposables.disposed()
    /**
     * Disposed in onDestroy; setupChat adds the two subject subscriptions to it.
     */
    var compositeSubscription: CompositeDisposable? = CompositeDisposable()

    var audioRecorder: AudioRecorder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // The activity is finished further down when this is null, but only after the UI setup
        // below has run.
        threadId = intent.getStringExtra("threadEntityId")
        // If the layout provides no ChatToolbar, a new one is built for this activity.
        chatToolbar = getToolbar(ChatToolbar::class.java) as ChatToolbar?
            ?: ChatToolbar(this)
        chatToolbar?.showBackButton(true)
        // The flag comes from the "extra_should_finish" extra, false when absent, and is handed to
        // the toolbar.
        chatToolbar?.setShouldFinish(intent.getBooleanExtra("extra_should_finish", false))
        chatToolbar?.searchDelegate = this

        mLayoutManager = StickyHeadersLinearLayoutManager(this)
        // With a reverse layout, scrolling to position 0 shows the newest message and older pages
        // extend upward.
        mLayoutManager.reverseLayout = true
        mAdapter = ChatSelectableGroupieAdapter(this)
        // The adapter holds the activity through a WeakReference, so that reference alone doesn't
        // keep a destroyed activity in memory.
        mAdapter!!.baseActivityReference = java.lang.ref.WeakReference(this)
        mAdapter!!.setOnItemClickListener(this)
        mAdapter!!.setOnItemLongClickListener(this)
        // The group is added once here; later message lists go in through
        // pagedListGroup.submitList, not through the adapter.
        mAdapter!!.add(pagedListGroup)
        findViewById<RecyclerView>(R.id.recyclerViewMessages).apply {
            layoutManager = mLayoutManager
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Direction 1 is toward the newest message in this reversed list, so being
                    // unable to scroll that way means the bottom is reached; the badge and the
                    // scroll-to-bottom button are then hidden.
                    scrolledDown = !recyclerView.canScrollVertically(1)
                    if (scrolledDown) {
                        newMessageCounter = 0
                        this@ChatActivity.findViewById<TextView>(R.id.textViewNewUnreadMessagesCount).visibility = View.GONE
                        this@ChatActivity.findViewById<LinearLayout>(R.id.layoutScrollToBottom).visibility = View.GONE
                    }
                }
            })
        }
        // The button jumps to the newest message and hides itself.
        findViewById<LinearLayout>(R.id.layoutScrollToBottom).setOnClickListener { scrollMessageListDown() }

        // These setups run before the thread is known, so they can't count on chatConversation
        // being set.
        setupSendMessages()
        initTypingListener(this)
        setupChatActions()
        setupEmpji()
        setupStickers()
        recordingInit()

        // Without a thread id there is nothing to load, so the activity closes.
        val id = threadId ?: return finish()
        // The thread type is derived from the id itself by ChatHelper and passed along with it.
        reObserve(chatMessagesViewModel.getThreadByTypeAndId(ChatHelper.getThreadType(id), id), this, Observer { result ->
            if (result.success && result.data != null) {
                // The chat is only set up after a successful lookup that carries data.
                chatConversation = result.data
                setupChat()
            } else {
                // On failure an error dialog is shown with the result's message, or with no
                // message text when it has none; the chat isn't set up.
                showErrorDialog(message = result.errorMessage ?: "", dialogCloseListener = null)
            }
        })
    }

    /**
     * Once the thread is known: the toolbar and its live state, the paged messages (opening at the
     * first unread one, if any, under the unread divider), typing, receipts and media transfer events.
     */
    private fun setupChat() {
        // It returns when no conversation is loaded.
        val conversation = chatConversation ?: return
        setupChatToolbar(conversation.type == ThreadType.PrivateGroup)
        // Only a 1:1 chat can be blocked; a group chat leaves isBlocked false.
        isBlocked = conversation.type == ThreadType.Private1to1 &&
                otherUsers.firstOrNull()?.entityID?.let { ChatHelper.isUserBlocked(it) } == true
        if (isBlocked) blockAudioRecorder()
        // The first unread message is fetched first: its second part sets where setupViewModel
        // starts its data, and its first part is the index observeMessages opens at. For example,
        // data (12, message) opens the list at index 12, while no data gives -1 and opens it at
        // the newest message.
        reObserve(chatMessagesViewModel.getFirstUnreadMessageLiveData(), this, Observer { firstUnread ->
            reObserve(chatMessagesViewModel.setupViewModel(conversation.type, conversation.entityID!!, firstUnread.data?.second,
                intent.getStringExtra("globalSearchMessageEntityId")), this, Observer {
                observeMessages(firstUnread.data?.first ?: -1)
                scrollToGlobalSearchedMessageIfNeeded()
            })
        })
        // These extension setups subscribe to typing, receipts and transfer progress for this
        // conversation.
        setupTypingIndicator()
        setupTypingIndicatorEvents()
        setupReadReceipt()
        setupMediaTransferProgressEvents()
        // Each message pushed to updateReceiptSubject has its row redrawn; each push to
        // invalidateSubject reloads the paged data tagged "Receipt".
        compositeSubscription?.add(updateReceiptSubject.subscribe { updateMessageUI(it) })
        compositeSubscription?.add(invalidateSubject.subscribe { chatMessagesViewModel.invalidateDataSource("Receipt") })
        reObserve(chatMessagesViewModel.getMessageReceiveLiveData(), this, Observer {
            // The counter only grows while the user is scrolled up. For example, three messages
            // arriving then show 3, and reaching the bottom resets it to 0.
            if (!scrolledDown) {
                newMessageCounter++
                findViewById<TextView>(R.id.textViewNewUnreadMessagesCount).apply {
                    text = newMessageCounter.toString()
                    visibility = View.VISIBLE
                }
            }
            // The data source is reloaded for every received message, whether the list is scrolled
            // down or not.
            chatMessagesViewModel.invalidateDataSource("Received")
        })
        // The peer's presence (1:1 only; a group's feed stays empty), the peer's profile read again,
        // and the chat server's connection.
        reObserve(chatMessagesViewModel.getUsersPresenceUpdateLiveData(), this, Observer { user ->
            chatToolbar?.setOnlineIndicator(user.isOnline == true)
        })
        // Only updates to the peer of a 1:1 chat reach the toolbar; other users' updates are
        // ignored.
        reObserve(chatMessagesViewModel.getUserMetaUpdatedLiveData(), this, Observer { user ->
            if (conversation.type == ThreadType.Private1to1 && user.entityID == otherUsers.firstOrNull()?.entityID) chatToolbar?.userInfoUpdated(user)
        })
        // Only Authenticated counts as connected; every other network state shows the
        // not-connected toolbar state.
        reObserve(eventsViewModel.connectivityChange(), this, Observer { state ->
            if (state == NetworkEventType.Authenticated) chatToolbar?.handleConnectedState() else chatToolbar?.handleNotConnectedState()
        })
        // Group member updates are followed only for group chats.
        if (conversation.type == ThreadType.PrivateGroup) getGroupChatMembersUpdate()
    }

    /**
     * A group has no single presence, so its online indicator is switched off.
     */
    fun setupChatToolbar(isGroup: Boolean) {
        chatConversation?.let { chatToolbar?.setChatInfo(it) }
        if (isGroup) chatToolbar?.setOnlineIndicator(false)
    }

    /**
     * Shows the paged messages; the first list opens at [openAtIndex] (the first unread message)
     * when given, else at the newest message.
     */
    private fun observeMessages(openAtIndex: Int = -1) {
        // Nothing is observed while the view model has no messages LiveData yet.
        chatMessagesViewModel.messagesLiveData?.let { liveData ->
            reObserve(liveData, this, Observer<PagedList<BaseItem>> { pagedList ->
                pagedListGroup.submitList(pagedList)
                // The opening index applies to the first list only. A later list moves to the
                // bottom only if the user was already there, so reading older messages isn't
                // interrupted.
                if (firstStarted && openAtIndex >= 0) scrollToIndex(openAtIndex)
                else if (scrolledDown || firstStarted) scrollMessageListDown()
                // Cleared after the first list, so the calls from replaceSubscription and search,
                // which pass -1, only scroll down when the list is already at the bottom.
                firstStarted = false
                // After each list the pending reply and search targets get another chance to be
                // scrolled to, since their pages may only just have loaded.
                scrollToRepliedMessageIfNeeded()
                scrollToGlobalSearchedMessageIfNeeded()
            })
        }
    }

    /**
     * Rebuilds the paged list, starting from initialOffsetMessage (null: the newest messages).
     */
    fun replaceSubscription(initialOffsetMessage: Message?) {
        // The search text is passed as null, so the rebuilt list is unfiltered.
        chatMessagesViewModel.replaceSubscription(this, null, initialOffsetMessage, true)
        // The rebuild yields new LiveData, so it has to be observed again.
        observeMessages()
    }

    /**
     * Loads the page around the message the list is asked to show (a reply, a search hit) when
     * it lies beyond the loaded items.
     */
    fun loadAround() {
        // The largest pending index wins. For example, reply 40, highlight -1 and search 75 give
        // 75.
        val index = listOf(replyMessageIndex, highLightedMessageIndex, globalSearchedMessageIndex).maxOrNull() ?: -1
        // If the index lies within the list, its page is loaded; otherwise loading around the last
        // item fetches the items beyond the current end, toward the target. An empty list loads
        // nothing.
        pagedListGroup.pagedList?.let { if (index >= 0 && index < it.size) it.loadAround(index) else if (it.size > 0) it.loadAround(it.size - 1) }
    }

    fun scrollMessageListDown() {
        // Position 0 is the newest message in the reversed layout.
        mLayoutManager.scrollToPosition(0)
        scrolledDown = true
        findViewById<LinearLayout>(R.id.layoutScrollToBottom).visibility = View.GONE
    }

    /**
     * A first visible position of 0 means the newest message is on screen; an empty list gives -1,
     * which also counts as scrolled down.
     */
    fun isScrolledDown(): Boolean = mLayoutManager.findFirstVisibleItemPosition() <= 0

    fun clearMessageSelection() {
        // Finishing the action mode also runs onDestroyActionMode.
        actionMode?.finish()
        clearSelection()
    }

    /**
     * Hides the input bar (the user left or was removed from the group), then runs andThen.
     */
    fun hideChatControls(andThen: () -> Unit) {
        // The keyboard container is hidden together with the input bar, so no emoji or sticker
        // panel stays open.
        findViewById<View>(R.id.chat_send_container).visibility = View.GONE
        findViewById<FrameLayout>(R.id.keyboardContainer).visibility = View.GONE
        andThen()
    }

    fun showChatDisabledMessage() {
        findViewById<TextView>(R.id.textViewChatDisabled).visibility = View.VISIBLE
    }

    fun onReplyMessageRemoveClick() {
        // The fragment is removed first, and then the field and its container are cleared.
        replyFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        replyFragment = null
        findViewById<FrameLayout>(R.id.containerReplyFragment).visibility = View.GONE
    }

    private fun showReplyFragment(message: Message) {
        // A replace transaction leaves at most one reply preview in the container.
        replyFragment = ReplyFragment.newInstance(message)
        findViewById<FrameLayout>(R.id.containerReplyFragment).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.containerReplyFragment, replyFragment!!).commit()
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // A tap on a reply's quoted preview scrolls to the quoted message.
        if (item is ReplyBaseItem && item.action == ReplyBaseItem.ACTION_GOTO_REPLY) {
            // The action is reset before scrolling, so the next tap on this item opens the message
            // normally.
            item.action = ReplyBaseItem.ACTION_OPEN_MESSAGE
            item.replyMessage?.getReplyToMessageEntityId()?.let { scrollToMessage(it) }
            return
        }
        // While a selection is in progress, a tap toggles the message as a long press would,
        // instead of opening it.
        if (actionMode != null && item is BaseItem) {
            onItemLongClick(item, view)
            return
        }
        // Only the item types listed open something; a tap on any other item only resets its media
        // click action below.
        when (item) {
            is PictureItemLeft -> showImageAttachment(item, item.pictureMessage, view.findViewById(R.id.imgPictureMessage) ?: view as? ImageView ?: ImageView(this))
            is PictureItemRight -> showImageAttachment(item, item.pictureMessage, view.findViewById(R.id.imgPictureMessage) ?: view as? ImageView ?: ImageView(this))
            is VideoItemLeft -> showVideoAttachment(item, item.videoMessage)
            is VideoItemRight -> showVideoAttachment(item, item.videoMessage)
            is FileItemLeft -> showFileAttachment(item, item.fileMessage)
            is FileItemRight -> showFileAttachment(item, item.fileMessage)
            is AudioItemLeft -> showAudioAttachment(item, item.message as UIAudioMessage)
            is AudioItemRight -> showAudioAttachment(item, item.audioMessage)
            is ContactItemLeft -> showContactAttachment(item.contactMessage)
            is ContactItemRight -> showContactAttachment(item.contactMessage)
            is LinkItemLeft -> showLinkAttachment(item.linkMessage)
            is LinkItemRight -> showLinkAttachment(item.linkMessage)
            is LocationItemLeft -> showLocationAttachment(item.message as UILocationMessage)
            is LocationItemRight -> showLocationAttachment(item.message as UILocationMessage)
            is GiftItemLeft -> showGiftAttachmentReceived(item.message as UIGiftMessage)
            is GiftItemRight -> showGiftAttachmentSent(item.message as UIGiftMessage)
            is BillSplitItemLeft -> showBillSplitAttachmentReceived(item.message as UIBillSplitMessage)
            is BillSplitItemRight -> showBillSplitAttachmentSent(item.message as UIBillSplitMessage)
            is ChipInItemLeft -> showChipInReceived(item.message as UIChipInMessage)
            is ChipInItemRight -> showChipInSent(item.message as UIChipInMessage)
        }
        // The item's media click action is reset after each handled tap, so the next tap starts
        // fresh.
        if (item is BaseItem) item.resetMediaClickAction()
    }

    /**
     * A long press starts (or extends) the selection of messages for the action mode.
     */
    override fun onItemLongClick(item: Item<*>, view: View): Boolean {
        // Returning false leaves the long press unhandled for items that aren't selectable
        // messages.
        if (item !is BaseItem || !item.isLongClickable) return false
        // The action mode starts with the first selected message.
        if (actionMode == null) actionMode = startSupportActionMode(this)
        item.isSelected = !item.isSelected
        // The message must have an entity id, because the selection is keyed by it.
        mAdapter?.toggleSelection(item.message.entityId!!, item, view)
        @Suppress("UNCHECKED_CAST")
        selectedItems = ArrayList(mAdapter?.selectedValues() as List<BaseItem>)
        // Deselecting the last message ends the action mode.
        if (selectedItems.isNullOrEmpty()) actionMode?.finish()
        item.notifyChanged()
        return true
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode?.menuInflater?.inflate(R.menu.menu_chat_message_actions, menu)
        return true
    }

    /**
     * Returning false tells the action mode that the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // With no selection the click is left unhandled.
        val items = selectedItems ?: return false
        when (item?.itemId) {
            R.id.action_delete -> {
                showDeleteDialog()
                mode?.finish()
            }
            R.id.action_reply -> {
                // Only the first selected message can be replied to.
                items.firstOrNull()?.let { showReplyFragment(it.message.dbMessage) }
                mode?.finish()
            }
            R.id.action_copy -> {
                // Messages are joined by newlines, and a message without text adds an empty line.
                // For example, "Hi", no text, "Ok" gives "Hi\n\nOk".
                val text = items.joinToString("\n") { it.message.dbMessage.text ?: "" }
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("message", text))
                mode?.finish()
            }
            R.id.action_forward -> {
                // Messages without an entity id are left out of the forward.
                forwardMessages = items.mapNotNull { it.message.entityId }
                startActivityForResult(Intent(this, FWMultiSelectActivity::class.java), REQUEST_FORWARD)
                mode?.finish()
            }
            R.id.action_info -> {
                items.firstOrNull()?.message?.entityId?.let {
                    // The info screen gets the message id and the users of the view model's
                    // thread.
                    com.nortenix.app.kotlin.chat.message.info.MessageInfoActivity.start(this, it,
                        ArrayList(UIUser.convert(chatMessagesViewModel.thread?.users.orEmpty())))
                }
                mode?.finish()
            }
            else -> return false
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        clearSelection()
    }

    override fun onAttachmentDownloadComplete(mediaMessage: Message, filePath: String) {
        // The message keeps where its attachment now is; its row then opens it.
        mediaMessage.setValueForKey(filePath, "local-path")
        mediaMessage.setValueForKey(false, "message-download-in-progress")
        mediaMessage.update()
        // runOnUiThread lets the download callbacks arrive on any thread while the row updates on
        // the main thread.
        runOnUiThread { updateMessageUI(mediaMessage) }
    }

    override fun onAttachmentDownloadError(mediaMessage: Message, errorMessage: String) {
        mediaMessage.setValueForKey(false, "message-download-in-progress")
        mediaMessage.update()
        runOnUiThread {
            updateMessageUI(mediaMessage)
            android.widget.Toast.makeText(this, errorMessage, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAttachmentDownloadProgressChanged(mediaMessage: Message, progress: Float) {
        // Progress isn't stored here; the redraw reads whatever the message holds.
        runOnUiThread { updateMessageUI(mediaMessage) }
    }

    override fun onSearchBackClick() {
        // Clearing the search text and rebuilding from the newest messages leaves search mode.
        chatMessagesViewModel.searchText = null
        replaceSubscription(null)
    }

    override fun onSearchArrowDownClick() = navigateDownMessage()

    override fun onSearchArrowUpClick() = navigateUpMessage()

    override fun onSearchTextChanged(text: String) {
        // The list is rebuilt filtered by the text, and the new LiveData is observed.
        chatMessagesViewModel.replaceSubscription(this, text, null)
        observeMessages()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_chat, menu)
        // Kept for the stickers suggestion setup, which shows one of its items later.
        mOptionsMenu = menu!!
        // The suggestion item is shown only when isHidden reports the suggestions hidden for this
        // thread.
        menu.findItem(R.id.menu_chat_action_show_suggestion)?.isVisible = isHidden(threadId ?: "")
        // Leave-group shows only for group chats; it stays hidden while the thread isn't loaded
        // yet.
        menu.findItem(R.id.action_leave_group)?.isVisible = chatConversation?.type == ThreadType.PrivateGroup
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> chatToolbar?.showSearchToolbar()
            R.id.action_clear_chat -> showDeleteConversationDialog()
            R.id.action_leave_group -> sendGroupChatLeftMessage()
            R.id.menu_chat_action_show_suggestion -> {
                showSuggestions()
                stickersSuggestionFragment.showSuggestions = true
                // The item hides once the suggestions are on screen.
                item.isVisible = false
            }
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one with no data, is ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // Camera and gallery results share the same copy-and-send path.
            REQUEST_CAMERA, REQUEST_GALLERY -> pickedUris(data).let { uris ->
                Thread {
                    uris.forEach { uri ->
                        val path = copyToLocalFile(uri) ?: return@forEach
                        // Only a MIME type starting with "video" makes a video message; any other
                        // or unknown type is sent as an image.
                        val isVideo = contentResolver.getType(uri)?.startsWith("video") == true
                        runOnUiThread {
                            if (isVideo) onSendMessageWithVideo(path, null)
                            else onSendMessageWithImage(path, null, true)
                        }
                    }
                }.start()
            }
            REQUEST_FILE -> data.data?.let { uri ->
                Thread { copyToLocalFile(uri)?.let { runOnUiThread { onSendMessageWithFile(it) } } }.start()
            }
            REQUEST_CONTACTS -> data.getParcelableArrayListExtra<UIUser>(ContactMultiSelectActivity.SELECTED_CONTACTS)
                ?.let { onSendMessageWithContacts(UIContactMessage.serializeList(it)!!) }
            REQUEST_FORWARD -> {
                // Messages no longer in the repository are dropped. Each chosen target gets all
                // the remaining messages, and a target without an entity id is skipped.
                val messages = forwardMessages.mapNotNull { chatMessagesRepository.getMessageByEntityId(it) }
                data.getParcelableArrayListExtra<FWSelectionModel>(FWMultiSelectActivity.EXTRA_SELECTED_ITEMS)?.forEach {
                    onForwardMessage(messages, it.entityID ?: return@forEach, it.threadType)
                }
            }
        }
    }

    private fun pickedUris(data: Intent): List<Uri> {
        // The gallery picker hands back its picks under EXTRA_SELECTED_PHOTOS.
        data.getParcelableArrayListExtra<SelectedMedia>(ScopeFilePickerActivity.EXTRA_SELECTED_PHOTOS)?.let { picked ->
            return picked.map { it.contentUri }
        }
        // Sources are tried in order: the picker's extra, then clipData for several picks, then
        // the single data URI. With none of these the list is empty.
        val clip = data.clipData ?: return listOfNotNull(data.data)
        return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
    }

    /**
     * Copies a picked document into the app's files, where the upload reads it from.
     */
    private fun copyToLocalFile(uri: Uri): String? {
        // The file name is the last path segment cut after its last '/'. For example,
        // "primary:Download/a.pdf" becomes "a.pdf"; a URI without a segment is named by the
        // current time in milliseconds.
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: System.currentTimeMillis().toString()
        // When the stream can't be opened the result is null, and the caller sends nothing.
        val input = contentResolver.openInputStream(uri) ?: return null
        // use closes the input stream even when the conversion throws.
        return input.use { ChatHelper.convertInputStreamToFile(it, File(filesDir, name).absolutePath) }
    }

    /**
     * A finished voice note is sent into this chat.
     */
    inner class MediaRecordListenerImpl : MediaRecordListener {
        override fun onMediaRecorded(file: File, seconds: Long) {
            // The recorder callback is moved onto the UI thread before the audio message is sent.
            runOnUiThread { onSendMessageWithAudio(file.absolutePath, seconds) }
        }

        override fun onMediaRecordError(e: MediaRecorderException) {
            // Recording errors are only logged; nothing is sent.
            Timber.tag(TAG).e(e)
        }

        override fun onMediaRecordClosed() {}
    }

    override fun onResume() {
        super.onResume()
        // The recorder is set up again on each resume, so the block for a blocked peer is applied
        // after it.
        reInitAudioRecorder()
        if (isBlocked) blockAudioRecorder()
    }

    override fun onPause() {
        // Typing is stopped before pausing, so the peer isn't left seeing a typing indicator.
        stopTyping(true)
        super.onPause()
    }

    override fun onDestroy() {
        // The receipt listener registered under TAG is released along with the subscriptions and
        // the view model's events.
        ReceiptListener.dispose(TAG)
        compositeSubscription?.dispose()
        chatMessagesViewModel.disposeEvents()
        super.onDestroy()
    }

    companion object {
        /**
         * Used as the receipt listener's key and as the log tag.
         */
        val TAG: String = ChatActivity::class.java.simpleName

        /**
         * The gallery request reuses the picker's own request code; the others are fixed numbers
         * matched in onActivityResult.
         */
        const val REQUEST_GALLERY = ScopeFilePickerActivity.REQUEST_CODE_PICKER
        const val REQUEST_FILE = 109
        const val REQUEST_CAMERA = 5770
        const val REQUEST_CONTACTS = 5100
        const val REQUEST_FORWARD = 5110
    }
}
