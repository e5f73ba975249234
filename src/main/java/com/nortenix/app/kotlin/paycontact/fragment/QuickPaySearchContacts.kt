/*
 * Shows the contacts of the QuickPay people search and opens a profile bottom sheet when one is
 * tapped. When the view is created, helper extensions set up the list, observers and the
 * disposable, and then up to 50 of the user's own contacts are loaded. filterContacts empties the
 * sections, fills them with at most 12 local matches and, when online, also starts a remote user
 * search. The item lists, sections and query are internal so that those extensions can share them.
 * reloadData either repeats the current query or restores the unfiltered lists.
 */
package com.nortenix.app.kotlin.paycontact.fragment

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.common.dialog.QuickPayConnectionInterruptedDialog
import com.nortenix.app.databinding.FragmentQuickPaySearchContactsBinding
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.ContactGroupieAdapter
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.paycontact.bottomsheet.QuickPayContactProfileBottomSheetFragment
import com.nortenix.app.kotlin.paycontact.extension.clearContactSection
import com.nortenix.app.kotlin.paycontact.extension.clearHintSection
import com.nortenix.app.kotlin.paycontact.extension.initRv
import com.nortenix.app.kotlin.paycontact.extension.setupDisposable
import com.nortenix.app.kotlin.paycontact.extension.setupObservers
import com.nortenix.app.kotlin.paycontact.extension.updateApiNorteNixContactsSection
import com.nortenix.app.kotlin.paycontact.extension.updateMyNorteNixContactsSection
import com.nortenix.app.kotlin.paycontact.groupie.QuickPayContactItem
import com.nortenix.app.kotlin.paycontact.groupie.QuickPayMyContactItem
import com.nortenix.app.kotlin.paycontact.groupie.QuickPaySearchHintItem
import com.nortenix.app.kotlin.paycontact.viewmodel.QuickPaySearchViewModel
import com.nortenix.common.api.UserInfo
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickPaySearchContacts : BaseFragment(), OnItemClickListener, OnItemLongClickListener {

    internal var query: String? = null
    private var _binding: FragmentQuickPaySearchContactsBinding? = null
    internal var disposable: Disposable? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    internal val binding get() = _binding!!
    internal val contactsViewModel: ContactsViewModel by viewModel()
    internal val quickPaySearchViewModel: QuickPaySearchViewModel by sharedViewModel()
    internal var highlightedText: String? = null
    internal var quickPayHint = arrayListOf<Item<ViewHolder>>()
    private var myNorteNixContacts = arrayListOf<Item<ViewHolder>>()
    internal var myNorteNixContactsFiltered = arrayListOf<Item<ViewHolder>>()
    internal var apiNorteNixContacts = arrayListOf<Item<ViewHolder>>()
    internal val myNorteNixContactsFilteredList = mutableListOf<UIUser>()
    internal var myNorteNixContactsSection = Section().apply { setHideWhenEmpty(true) }
    internal var apiNorteNixContactsSection = Section().apply { setHideWhenEmpty(true) }
    internal var hintSection = Section().apply { setHideWhenEmpty(true) }
    internal var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()
    internal var contactsAdapter: ContactGroupieAdapter<ViewHolder>? = null
    /**
     * Passed to searchMyContacts and to the profile sheet that is opened for a UserInfo result.
     */
    internal var searchedBy: Int = 1000

    internal fun filterContacts(text: String) {
        binding.rvQuickPaySearchContacts.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE

        // Each section removes only the items still held in the matching list, so every list has
        // to be cleared after its removeAll call. Clearing it first would leave stale rows on
        // screen.
        myNorteNixContactsSection.removeAll(myNorteNixContactsFiltered)
        myNorteNixContactsFiltered.clear()
        apiNorteNixContactsSection.removeAll(apiNorteNixContacts)
        apiNorteNixContacts.clear()
        myNorteNixContactsSection.removeAll(myNorteNixContacts)
        myNorteNixContacts.clear()
        clearHintSection()

        reObserve(contactsViewModel.searchMyContacts(text, searchedBy), this) {
            // Emptied on every result so that it always matches the items now in
            // myNorteNixContactsFiltered.
            myNorteNixContactsFilteredList.clear()
            if (it.success && !it.data.isNullOrEmpty()) {
                // At most 12 local contacts are shown for a search
                val items = it.data?.take(12)!!
                    .map { user ->
                        myNorteNixContactsFilteredList.add(user)
                        QuickPayMyContactItem(user, highlightedText)
                    }
                myNorteNixContactsFiltered.addAll(items)
                if (items.isNotEmpty()) {
                    updateMyNorteNixContactsSection(
                        myNorteNixContactsFiltered
                    )
                }
            }
        }
        // When offline, only the local matches are searched and no remote request is made.
        if (isOnline()) {
            contactsViewModel.quickPaySearchUser(text)
        }
    }

    internal fun loadMyContacts() {
        clearHintSection()
        binding.rvQuickPaySearchContacts.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        reObserve(
            contactsViewModel.getQuickPayMyContactItems(50),
            this
        ) {
            // Cleared on every emission so that a new result replaces the list instead of adding
            // to it. If the result failed or was empty, the section is updated with an empty list,
            // and setHideWhenEmpty then hides it. The loader is hidden only when data arrives.
            myNorteNixContacts.clear()
            if (it.success && !it.data.isNullOrEmpty()) {
                binding.loader.visibility = View.GONE
                myNorteNixContacts.addAll(it.data!!)
            }

            updateMyNorteNixContactsSection(myNorteNixContacts)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentQuickPaySearchContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed along with the view. setupDisposable creates a new one the next time
        // onViewCreated runs.
        disposable?.dispose()
        _binding = null
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Hint items still respond while offline. Any other item shows the dialog instead. When
        // online, an item that is neither contact type does nothing.
        if (!isOnline() && item !is QuickPaySearchHintItem) {
            QuickPayConnectionInterruptedDialog(requireContext()).show()
        } else {
            when (item) {
                is QuickPayMyContactItem -> loadNorteNixContactSheet(item.user)
                is QuickPayContactItem -> loadNorteNixContactSheet(item.userInfo)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        setupObservers()
        setupDisposable()
        // Runs after the list and observers are set up, so the first load has a list to fill.
        loadMyContacts()
    }

    /**
     * Overload for remote results. It passes searchedBy to the sheet and uses a different tag from
     * the local-contact overload.
     */
    private fun loadNorteNixContactSheet(userInfo: UserInfo) {
        QuickPayContactProfileBottomSheetFragment.newInstance(userInfo, searchedBy)
            .show(childFragmentManager, "norteNixGlobalContactBottomSheet")
    }

    private fun loadNorteNixContactSheet(uiUser: UIUser) {
        QuickPayContactProfileBottomSheetFragment.newInstance(uiUser)
            .show(childFragmentManager, "norteNixContactBottomSheet")
    }

    /**
     * Returning true consumes the long click, so it has no effect.
     */
    override fun onItemLongClick(item: Item<*>, view: View): Boolean {
        return true
    }

    fun reloadData(){
        // With a query, the search is filtered again. Without one, the contact section is cleared,
        // the stored remote items are put back and the user's own contacts are loaded again.
        if (query!= null){
            filterContacts(query!!)
        }else{
            clearContactSection()
            updateApiNorteNixContactsSection(apiNorteNixContacts)
            loadMyContacts()
        }
    }

    /** The title of this page on the QuickPay search tabs. */
    init { fragmentTitle = "People" }
}
