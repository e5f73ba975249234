/*
 * Lets the user pick chats, or contacts that have no chat yet, to forward a message to, and
 * returns them as the activity result. Search text from the toolbar or the menu SearchView is
 * pushed into userInputSubject. filter queries the frequent, recent and other sections for a text
 * and ignores answers for any text that is no longer the latest value in that subject. Taps go
 * through onItemClick to selectContact, which keeps contactsList and the horizontal strip of picks
 * in step. The forward button leads to sendSelection, which creates chats for picked contacts
 * before finishing.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWConversationItem
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.contact.forwardmessage.horizontal.FWContactGroupieAdapterHorizontal
import com.nortenix.app.kotlin.chat.contact.forwardmessage.horizontal.FWItemHorizontal
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWBaseItem
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWSelectableAdapter
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWSelectionModel
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWUserItem
import com.nortenix.app.kotlin.chat.search.component.SearchToolbar
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/* Supports both multi-selection and single selection for forwarding message */
class FWMultiSelectActivity : BasePaymentActivity(),
    SearchToolbar.TextChangeListener,
    OnItemClickListener,
    OnItemLongClickListener,
    DefaultToolbar.BackClickDelegate {

    private var contactsAdapterHorizontal: FWContactGroupieAdapterHorizontal<ViewHolder>? = null
    /**
     * Built on the first getViewModel call, so the Koin lookup runs then and not at construction.
     */
    private val viewModelDelegate: Lazy<ViewModel> = lazy(FWMultiSelectActivitySpecialViewModel1(this, null, null))

    private lateinit var searchAdapter: FWSelectableAdapter<ViewHolder>

    /**
     * Holds the latest search text; filter and showRecent compare against its value to drop
     * results of stale queries.
     */
    var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()
    var disposable: Disposable? = null

    private val otherSection = Section()
    private val recentSection = Section()
    private val frequentSection = Section()

    /**
     * Rows last shown in each section, rebuilt from query results, with the selected flag set on
     * rows that are already picked.
     */
    private var otherConversations = ArrayList<FWBaseItem>()
    private var recentConversations = ArrayList<FWBaseItem>()
    private var frequentConversations = ArrayList<FWBaseItem>()

    var searchItem: MenuItem? = null
    var searchView: SearchView? = null
    private var isMultiSelectable = true
    private var contacts: Section = Section()
    lateinit var toolbar: DefaultToolbar
    /**
     * The picks, keyed by entityID; holds at most MAX_CONTACT_LIMIT entries and is replaced
     * wholesale by sendSelection when a contact becomes a chat.
     */
    private var contactsList: ArrayList<FWItemHorizontal> = ArrayList()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fw_multi_select)
        toolbar = getToolbar(DefaultToolbar::class) as DefaultToolbar
        toolbar.setTitle(getString(R.string.forward_title))
        toolbar.backClickDelegate = this
        searchAdapter = FWSelectableAdapter(this, isMultiSelectable)
        // Empty sections hide, so a search with no frequent matches shows no empty frequent block;
        // the order of the add calls fixes the on-screen order: frequent, recent, other.
        frequentSection.setHideWhenEmpty(true)
        recentSection.setHideWhenEmpty(true)
        otherSection.setHideWhenEmpty(true)
        searchAdapter.add(frequentSection)
        searchAdapter.add(recentSection)
        searchAdapter.add(otherSection)
        searchAdapter.setOnItemClickListener(FWMultiSelectActivityItemClickListener(this))
        findViewById<RecyclerView>(R.id.rvForwardTo).apply {
            layoutManager = LinearLayoutManager(this@FWMultiSelectActivity)
            adapter = searchAdapter
        }
        setupContactsRecyclerView()
        findViewById<View>(R.id.fabForward).setOnClickListener(FWMultiSelectActivityClickListener(this))
        // The chats to forward to, all of them first, then those matching what is typed.
        disposable = userInputSubject.subscribe(FWMultiSelectActivityResultConsumer(this), FWMultiSelectActivityStaticConsumer.INSTANCE)
        // The subject is subscribed just above, so this empty text reaches the consumer at once
        // and also becomes the value that later query results are checked against.
        userInputSubject.onNext("")
    }

    /** The strip of the chats picked so far. */
    private fun setupContactsRecyclerView() {
        contactsAdapterHorizontal = FWContactGroupieAdapterHorizontal(this)
        contactsAdapterHorizontal!!.add(contacts)
        findViewById<RecyclerView>(R.id.rvForwardPicked).apply {
            layoutManager = LinearLayoutManager(this@FWMultiSelectActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = contactsAdapterHorizontal
            addOnScrollListener(FWMultiSelectActivitySetupContactsRecyclerView1())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_forward_search, menu)
        searchItem = menu?.findItem(R.id.menu_forward_search)
        searchView = searchItem?.actionView as? SearchView
        searchView?.setOnQueryTextListener(FWMultiSelectActivityOnCreateOptionsMenu1(this))
        searchView?.setOnCloseListener(FWMultiSelectActivitySearchCloseListener.INSTANCE)
        return true
    }

    /**
     * Clears only the adapter's selection marks; contactsList and the strip are left as they are.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        searchAdapter.clearSelection()
    }

    override fun onItemLongClick(item: Item<*>, view: View): Boolean = false

    /**
     * A tap picks a chat or a contact with no chat (or drops it, when picked); with one pick allowed,
     * it is sent at once.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        val selection = when (item) {
            is FWConversationItem -> item.conversation.let { FWSelectionModel(it.id, it.title, it.imageUrl, it.entityID, it.type) }
            is FWUserItem -> item.user.let { FWSelectionModel(it.id, it.name, it.imageUrl, it.entityID, ThreadType.Private1to1, isUser = true) }
            else -> return
        }
        if (!isMultiSelectable) {
            selectContact(selection)
            sendSelection()
            return
        }
        // A new pick beyond the limit is ignored before anything toggles: with 10 picked, tapping
        // an 11th chat changes nothing, while tapping one of the 10 still drops it.
        if (contactsList.none { it.entityID == selection.entityID } && contactsList.size >= MAX_CONTACT_LIMIT) return
        searchAdapter.toggleSelection(searchAdapter.getAdapterPosition(item), item as FWBaseItem, view)
        // The row flag and contactsList are flipped together, matching what conversationItems and
        // filter set when rows are rebuilt.
        item.selected = !item.selected
        selectContact(selection)
    }

    override fun onTextChanged(c: CharSequence?) {
        // A null text becomes an empty string, which filter treats as matching everything.
        userInputSubject.onNext(c?.toString().orEmpty())
    }

    override fun onBackClick() {
        finish()
    }

    /**
     * The most frequent chats and the recent ones (which leave those out) whose name holds [text]
     * (all of them for an empty text), then the contacts with no chat that match it, each once.
     */
    fun filter(text: String) {
        // ifEmpty turns "" into null, so the view model query gets null when there is no search
        // text; frequent results are capped at FREQUENT_THREADS_LIMIT.
        getViewModel().getFrequentThreadsMatching(ThreadType.Private, text.ifEmpty { null }, FREQUENT_THREADS_LIMIT)
            ?.observe(this) { threads ->
                if (text != userInputSubject.value) return@observe
                // Each filter call registers new observers, so a later emission for an older text
                // is dropped by the check just above.
                frequentConversations = ArrayList(conversationItems(threads))
                frequentSection.update(frequentConversations)
            }
        getViewModel().getRecentThreadsMatching(ThreadType.Private, text.ifEmpty { null })
            ?.observe(this, FWMultiSelectActivityQueryObserver(text, this))
        getViewModel().getUsersWithoutThreadsMatching(text.ifEmpty { null })?.observe(this) { users ->
            if (text != userInputSubject.value) return@observe
            // Drops nulls and repeats, keeping each user's first occurrence: for [a, b, a] the
            // second a is found in subList(0, 2) and left out, giving [a, b].
            otherConversations = ArrayList(users.filterIndexed { i, user -> user != null && !getViewModel().containsUser(users.subList(0, i), user) }.map { user ->
                FWUserItem(UIUser.convert(user)!!, isMultiSelectable).apply { selected = contactsList.any { it.entityID == entityID } }
            })
            otherSection.update(otherConversations)
        }
    }

    /** The chats read for [query], shown unless a newer query came meanwhile. */
    fun showRecent(query: String, threads: List<*>) {
        if (query != userInputSubject.value) return
        @Suppress("UNCHECKED_CAST")
        recentConversations = ArrayList(FWMultiSelectActivityFilterFunction(this, query).apply(threads) as List<FWBaseItem>)
        recentSection.update(recentConversations)
    }

    /** A row for each chat, marked when it is already picked. */
    fun conversationItems(threads: List<*>): List<FWBaseItem> = threads.filterIsInstance<Thread>().map { thread ->
        FWConversationItem(UIConversation.convert(thread), isMultiSelectable).apply {
            // Matching is by entityID, the same key selectContact uses, so a chat picked under an
            // earlier search stays marked.
            selected = contactsList.any { it.entityID == entityID }
        }
    }

    /** Sends the picked chats back to the chat screen; a picked contact's chat is made first and goes as that chat. */
    fun sendSelection() {
        if (contactsList.isEmpty()) return
        // Only the first picked contact is handled in each pass: its chat is created, the pick is
        // swapped for that chat, and sendSelection runs again. For example, [chatA, userB, userC]
        // takes three passes and two creations before the result is set.
        contactsList.firstOrNull { it.selectionModel.isUser }?.let { user ->
            getViewModel().createThread(user.entityID)?.observe(this) { thread ->
                val chat = FWItemHorizontal(FWSelectionModel(thread!!.id, thread.name, user.selectionModel.imageUrl, thread.entityID, thread.type))
                // The entry is replaced by identity, so the list keeps its order and only that
                // entry changes; the new entry keeps the contact's image URL.
                contactsList = ArrayList(contactsList.map { if (it === user) chat else it })
                sendSelection()
            }
            // Returning here keeps the result from being sent before every picked contact has a
            // chat.
            return
        }
        // The result carries the FWSelectionModel of each pick, in strip order.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_SELECTED_ITEMS, ArrayList(contactsList.map { it.selectionModel })))
        finish()
    }

    /**
     * The cast is needed because the lazy is typed as ViewModel;
     * FWMultiSelectActivitySpecialViewModel1 resolves an FWViewModel.
     */
    private fun getViewModel(): FWViewModel = viewModelDelegate.value as FWViewModel

    /** Adds the chat to the picked strip, or takes it out when it is there (at most [MAX_CONTACT_LIMIT]). */
    private fun selectContact(selectionModel: FWSelectionModel) {
        // Picks are matched by entityID, so the same chat reached through another row toggles the
        // same entry.
        val picked = contactsList.firstOrNull { it.entityID == selectionModel.entityID }
        if (picked != null) {
            contactsList.remove(picked)
        } else if (contactsList.size < MAX_CONTACT_LIMIT) {
            contactsList.add(FWItemHorizontal(selectionModel))
        }
        contacts.update(contactsList)
        findViewById<View>(R.id.fabForward).visibility = if (contactsList.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val EXTRA_SELECTED_ITEMS = ""
        const val FREQUENT_THREADS_LIMIT = 3
        const val MAX_CONTACT_LIMIT = 10

        private val TAG: String = FWMultiSelectActivity::class.java.simpleName
    }
}
