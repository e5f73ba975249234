/*
 * Shows a searchable contact list built from a paged section of app contacts and a phone-contacts
 * section that hides itself when empty, both held in one Groupie adapter on a sticky-header
 * RecyclerView. onCreate reads the flags that newInstance stored, onCreateView builds the adapter
 * and sections, and onViewCreated wires the list, the search stream and the first load, so the
 * sections exist before any filtering or reloading runs. Text pushed through filterList is
 * debounced, then either replaces the paged group with search results or restores it. Tapping an
 * app contact opens a chat, blocks the user or toggles its selection, and tapping a phone contact
 * opens an invite dialog.
 */
package com.nortenix.app.kotlin.chat.contact.fragment

import com.nortenix.common.reObserve
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher

import androidx.recyclerview.widget.RecyclerView

import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType

import com.bumptech.glide.Glide
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.ContactSelectionListener
import com.nortenix.app.kotlin.chat.contact.adapter.ContactGroupieAdapter
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.ContactPagedGroup
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactHeaderItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.PhoneContactHeaderItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.PhoneContactItem
import com.nortenix.app.kotlin.chat.contact.dialog.InviteDialog
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.chat.conversation.fragment.ConversationsFragment
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.listener.OnItemsLoadedListener
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ContactListFragment : BaseFragment(),
        OnItemClickListener,
        OnItemLongClickListener {

    /**
     * Receives the number of loaded contacts after every reload, and from loadAllContacts when the
     * paged group already holds items.
     */
    var itemsLoadedListener: OnItemsLoadedListener? = null
    /**
     * Receives the tapped user on every tap of a non-preselected app contact whose action is
     * neither CHAT nor BLOCK, with or without multi-select.
     */
    var contactSelectionListener: ContactSelectionListener? = null
    /**
     * Holds the search subscription made in onViewCreated, which onDestroyView disposes so that a
     * recreated view does not keep an old one running.
     */
    var disposable: Disposable? = null

    private val contactsViewModel: ContactsViewModel by viewModel()

    private val conversationsViewModel: ConversationsViewModel by viewModel()

    /**
     * Shared with the hosting activity, and used here only to fetch or create conversations.
     */
    internal val viewModel: GroupChatViewModel by sharedViewModel()

    /**
     * Created in onCreateView, so selectedItems and every filtering method throw if they are used
     * before the view exists.
     */
    private lateinit var adapter: ContactGroupieAdapter<ViewHolder>
    private lateinit var nortenixContactsSection: Section
    private lateinit var vsContacts: ViewSwitcher
    private var multiSelectEnabled = false
    private var searchPhoneContacts = false
    private var showActions = false
    private var headerText = "NorteNix Contacts"
    private var showHeaderText = true
    /**
     * The adapter takes a reference to this list in onCreateView.
     */
    private var preSelectedContacts: ArrayList<String> = arrayListOf()
    private var baseActivity: BasePaymentActivity? = null

    /**
     * Holds the full paged contact list, and is taken out of nortenixContactsSection while search
     * results are shown and put back by loadAllContacts.
     */
    private val contactPagedGroup = ContactPagedGroup()
    /**
     * A property of the fragment rather than of the view, so it is reused when onCreateView builds
     * a new adapter.
     */
    private val phoneContactsSection = Section(PhoneContactHeaderItem(true)).apply {
        setHideWhenEmpty(true)
    }

    /**
     * Items from the latest search, kept so that exactly those can be removed before the next
     * search or when the filter is cleared.
     */
    private val nortenixContactsFiltered = arrayListOf<Item<ViewHolder>>()
    private val phoneContactsFiltered = arrayListOf<Item<ViewHolder>>()

    /**
     * As a BehaviorSubject it replays the latest term to a new subscriber, so a recreated view
     * filters again by the last text typed.
     */
    var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()

    companion object {
        @JvmStatic
        fun newInstance(
                multiSelect: Boolean,
                searchPhoneContacts: Boolean = false,
                showActions: Boolean = false,
                headerText: String = "NorteNix Contacts",
                showHeaderText: Boolean = true
        ): ContactListFragment {
            // The flags go in the arguments bundle, which the platform restores when it recreates
            // the fragment.
            val fragment = ContactListFragment()
            val args = Bundle()
            args.putBoolean("multiSelect", multiSelect)
            args.putBoolean("searchPhoneContacts", searchPhoneContacts)
            args.putBoolean("showActions", showActions)
            args.putString("headerText", headerText)
            args.putBoolean("showHeaderText", showHeaderText)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the field defaults stay in effect.
        arguments?.let {
            multiSelectEnabled = it.getBoolean("multiSelect")
            searchPhoneContacts = it.getBoolean("searchPhoneContacts")
            showActions = it.getBoolean("showActions")
            showHeaderText = it.getBoolean("showHeaderText")
            headerText = it.getString("headerText", "Nortenix Contacts")
        }
    }

    val selectedItems: List<UIUser>
        get() {
            // Every value in the adapter's selection map is turned into its UIUser.
            val selectedItems = adapter.selectedItems
            return selectedItems.values.map {
                // Every selected item is cast to NorteNixContactItem, so any other item type in the
                // selection throws a ClassCastException.
                it as NorteNixContactItem
                it.uiUser
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the flags read in onCreate, which runs before this method.
        adapter = ContactGroupieAdapter(multiSelectEnabled, showActions)
        nortenixContactsSection = Section()
        // The header is set only when the text is not blank and showHeaderText is true.
        if (headerText.isNotBlank() && showHeaderText)
            nortenixContactsSection.setHeader(NorteNixContactHeaderItem(false, headerText))
        nortenixContactsSection.setHideWhenEmpty(true)
        nortenixContactsSection.add(contactPagedGroup)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemLongClickListener(this)
        adapter.actionModeEnabled = false
        // The order of adding puts app contacts above phone contacts.
        adapter.add(nortenixContactsSection)
        adapter.add(phoneContactsSection)
        adapter.preselectedContacts = preSelectedContacts
        return inflater.inflate(R.layout.fragment_contact_list, container, false)

    }

    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is NorteNixContactItem -> {
                // Taps on preselected contacts are ignored entirely.
                if (!item.preSelected) {
                    when (item.action) {
                        NorteNixContactItem.ActionType.CHAT ->
                            createConversation(item.user.entityID!!)
                        NorteNixContactItem.ActionType.BLOCK ->
                            blockContact(item.uiUser)
                        else -> {
                            when {
                                // In multi-select mode each tap flips the item's selection,
                                // keeping the adapter's set and the item's own flag in step.
                                multiSelectEnabled -> when (item.selected) {
                                    false -> {
                                        adapter.addSelected(item)
                                        item.selected = true
                                    }
                                    else -> {
                                        adapter.removeSelected(item.uiUser)
                                        item.selected = false
                                    }
                                }
                            }
                            contactSelectionListener?.onSingleContactSelection(item.uiUser)
                        }
                    }
                }
            }

            is PhoneContactItem -> {
                // Both dialog callbacks are empty, so closing the dialog changes nothing in the
                // list.
                InviteDialog(requireContext()).show(item.uiUser, object : BaseDialog.DialogCloseListener<Any> {
                    override fun onNegativeAction(value: Any?) {
                    }

                    override fun onPositiveAction(value: Any?) {
                    }
                })
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vsContacts = view.findViewById(R.id.vsContacts)
        if (activity is BasePaymentActivity)
            baseActivity = activity as BasePaymentActivity

        requireView().findViewById<RecyclerView>(R.id.rvContacts).adapter = adapter
        // Sticky headers keep each section's header pinned while its rows scroll.
        requireView().findViewById<RecyclerView>(R.id.rvContacts).layoutManager = StickyHeadersLinearLayoutManager<ContactGroupieAdapter<ViewHolder>>(context)
        requireView().findViewById<RecyclerView>(R.id.rvContacts).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvContacts).setItemViewCacheSize(50)
        // Glide pauses image loads while the user drags and resumes them once scrolling goes idle;
        // the settling state does neither, and every state change hides the keyboard.
        requireView().findViewById<RecyclerView>(R.id.rvContacts).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(MyNorteNixApplication.instance).resumeRequests()
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(MyNorteNixApplication.instance).pauseRequests()
                }
                hideKeyboard(view)
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Runs before loadAllContacts, because reload reads the paged contacts from
        // contactsViewModel.
        contactsViewModel.setupContactsDataSourceFactory(1)
        // Filter the lists only once the user has paused typing
        disposable = userInputSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Null or blank text restores the full list, and other text is trimmed first,
                    // so "  ann " is searched as "ann".
                    if (it.isNullOrBlank())
                        clearFilter()
                    else
                        filterContacts(it.trim())
                }, {
                    // In RxJava an error ends the subscription, so later input is not filtered.
                    it.printStackTrace()
                })
        loadAllContacts()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    /**
     * Returning true consumes the long press without doing anything.
     */
    override fun onItemLongClick(item: Item<*>, view: View): Boolean {

        return true
    }

    /**
     * Bot threads open ChatBotActivity, and other threads open ChatActivity for a result under
     * request code 5090, with recentMessages defaulting to an empty list.
     */
    private fun startChat(conversation: UIConversation, recentMessages: ArrayList<Message> = arrayListOf()) {
        Timber.tag(ConversationsFragment.TAG).d("Thread Id: %s", conversation.entityID)
        if (conversation.isBotThread == true) {
            startActivity(Intent(activity, ChatBotActivity::class.java).apply {
                putExtra("chat_bot_entity_id", conversation.entityID!!)
            })
        } else {
            val mIntent = Intent(context, ChatActivity::class.java)
            mIntent.putExtra("threadEntityId", conversation.entityID)
            mIntent.putParcelableArrayListExtra("recentMessages", recentMessages)
            startActivityForResult(mIntent, 5090)
        }
    }

    /**
     * Updates only the adapter's selection, not the item's own selected flag.
     */
    fun removeItemSelection(uiUser: UIUser) {
        adapter.removeSelected(uiUser)
    }

    /**
     * Shows a progress dialog until the result arrives; on success it reloads the list and shows a
     * confirmation. Throws if uiUser or its name is null.
     */
    private fun blockContact(uiUser: UIUser?) {
        showProgressDialog()
        reObserve(contactsViewModel.blockUser(uiUser!!), this) {
            hideProgressDialog()
            if (it.success) {
                reload()
                showAlertMessageDialog(AlertType.Success, "Contact Blocked", "${uiUser.name!!} can no longer send you messages or payment requests", null)
            } else {
                showErrorDialog(message = it.errorMessage)
            }
        }
    }

    private fun createConversation(userEntityId: String, threadType: Int = ThreadType.Private1to1) {
        reObserve(viewModel.fetchOrCreateConversation(userEntityId, threadType), this) {
            if (it.success) {
                // A successful result with null data ends here without opening a chat.
                startChat(it.data ?: return@reObserve)
            }
        }
    }

    /**
     * Old results are removed and cleared at once, and the new ones arrive asynchronously through
     * the two update methods. Phone contacts are searched only when searchPhoneContacts was set.
     */
    private fun filterContacts(term: String?) {
        nortenixContactsSection.removeAll(nortenixContactsFiltered)
        nortenixContactsFiltered.clear()

        reObserve(conversationsViewModel.getUsersMatching(term), this) {
            if (it.success && !it.data.isNullOrEmpty())
                nortenixContactsFiltered.addAll(it.data!!.map { NorteNixContactItem(it) })
            updateNorteNixContactsSection(nortenixContactsFiltered)
        }
        if (searchPhoneContacts) {
            phoneContactsSection.removeAll(phoneContactsFiltered)
            phoneContactsFiltered.clear()
            reObserve(conversationsViewModel.getPhoneContactsMatching(term), this) {
                if (it.success && !it.data.isNullOrEmpty())
                    phoneContactsFiltered.addAll(it.data!!.map { PhoneContactItem(it) })
                updatePhoneContactsSection(phoneContactsFiltered)
            }
        }
    }

    private fun updateNorteNixContactsSection(items: ArrayList<Item<ViewHolder>>) {
        // The paged group is taken out so that only search results are shown.
        nortenixContactsSection.remove(contactPagedGroup)
        // When the section counts exactly one item the results are appended; otherwise
        // Section.update diffs the section's children against the results.
        when (nortenixContactsSection.itemCount == 1) {
            true -> nortenixContactsSection.addAll(items)
            false -> nortenixContactsSection.update(items)
        }
    }

    private fun updatePhoneContactsSection(items: ArrayList<Item<ViewHolder>>) {
        when (phoneContactsSection.itemCount == 1) {
            true -> phoneContactsSection.addAll(items)
            false -> phoneContactsSection.update(items)
        }
    }

    /**
     * Removes the search results and the paged group. loadAllContacts runs only when the section's
     * count drops to zero, and it puts the paged group back when that group holds items. The
     * tracking lists are cleared last.
     */
    fun clearFilter() {
        nortenixContactsSection.removeAll(nortenixContactsFiltered)
        phoneContactsSection.removeAll(phoneContactsFiltered)
        nortenixContactsSection.remove(contactPagedGroup)
        if (nortenixContactsSection.itemCount == 0)
            loadAllContacts()

        nortenixContactsFiltered.clear()
        phoneContactsFiltered.clear()
    }

    fun filterList(s: CharSequence?) {
        // Feeds the debounced stream, so filtering happens 500 ms after the last call.
        userInputSubject.onNext(s.toString())
    }

    fun setNorteNixContactsHeader(headerTitle: String? = null) {
        if (headerTitle.isNullOrBlank())
            nortenixContactsSection.removeHeader()
        else
            nortenixContactsSection.setHeader(NorteNixContactHeaderItem(false, headerTitle))
    }

    /**
     * Replaces the field with a new list. Because the adapter kept the old reference in
     * onCreateView, this only takes effect if called before the view is created.
     */
    fun setPreSelectedItems(preSelectedContacts: List<String>) {
        this@ContactListFragment.preSelectedContacts = ArrayList(preSelectedContacts)
    }

    private fun loadAllContacts() {
        // Re-adds the paged group only when it has items and the section is empty, which is the
        // state clearFilter leaves.
        if (contactPagedGroup.itemCount > 0 && nortenixContactsSection.itemCount <= 0)
            nortenixContactsSection.add(contactPagedGroup)


        // An empty group triggers a full reload; otherwise the listener just gets the current
        // count.
        if (contactPagedGroup.itemCount == 0) {
            reload()
        } else {
            itemsLoadedListener?.onItemsLoaded(contactPagedGroup.itemCount)
        }
    }

    fun reload() {
        // reObserve ties the observation to this fragment, and the block runs again each time a
        // new paged list arrives.
        reObserve(contactsViewModel.getContactsPaged(), this) { pagedList ->
            if (pagedList != null && !pagedList.isEmpty()) {
                // The switcher toggles between the empty layout and the list, so showNext runs
                // only when the shown child does not match the data. For example, a non-empty list
                // while lytEmpty is shown switches to the list.
                if (vsContacts.currentView.id == R.id.lytEmpty)
                    vsContacts.showNext()
                contactPagedGroup.submitList(pagedList)
            } else {
                if (vsContacts.currentView.id != R.id.lytEmpty)
                    vsContacts.showNext()
            }
            // A null list is reported as 0 items.
            itemsLoadedListener?.onItemsLoaded(pagedList?.size ?: 0)
        }
    }

}
