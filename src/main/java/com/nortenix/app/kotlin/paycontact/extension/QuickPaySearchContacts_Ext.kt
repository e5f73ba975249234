/*
 * Drives the quick-pay contact search: typed text flows from searchQueryLiveData through
 * filterList into userInputSubject, where the pipeline built by setupDisposable debounces it,
 * sorts it into blank, phone-like or other input, and calls filterContacts. Remote user-search
 * results arrive through contactsViewModel.searchUsers and are merged into the API section,
 * skipping the signed-in user and anyone already among the filtered local contacts. The adapter
 * built by initRv holds three sections in fixed order: local contacts, API contacts, then the
 * hint. Both section-update functions also switch between the list and the empty view based on the
 * adapter's total item count.
 */
package com.nortenix.app.kotlin.paycontact.extension

import android.view.View
import androidx.lifecycle.Observer

import com.jay.widget.StickyHeadersLinearLayoutManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.adapter.ContactGroupieAdapter
import com.nortenix.app.kotlin.paycontact.fragment.QuickPaySearchContacts
import com.nortenix.app.kotlin.paycontact.groupie.QuickPayContactItem
import com.nortenix.app.kotlin.paycontact.groupie.QuickPaySearchHintItem
import com.nortenix.common.reObserve
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

fun QuickPaySearchContacts.setupObservers() {
    // Each query change is pushed into the debounced stream instead of being searched directly.
    quickPaySearchViewModel.searchQueryLiveData.reObserve(this@setupObservers, Observer {
        filterList(it)
    })
    // Only an explicit true triggers a reload; null and false are ignored.
    quickPaySearchViewModel.reloadLiveData.reObserve(this, Observer {
        if (it != null && it == true) {
            reloadData()
        }
    })

    contactsViewModel.searchUsers.reObserve(this, Observer { state ->
        val apiNorteNixList = ArrayList<Item<ViewHolder>>()

        val userInfo = CommonSharedPrefUtils.getUserInfo()
        // The current user is taken as the first chat profile; with no stored user or no profiles,
        // profile is null and the own-profile filter below compares against null.
        val profile = if (userInfo != null && userInfo.chatProfiles != null) {
            userInfo.chatProfiles!!.firstOrNull()
        } else {
            null
        }

        // Both sections are emptied on every emission, including progress states, while the API
        // section is rebuilt only when an unconsumed success event is taken.
        this@setupObservers.clearContactSection()
        this@setupObservers.clearHintSection()

        state.showSuccess?.consume()?.let { result ->
            if (result.success) {
                if (result.data != null && (result.data as ListingResponse<UserInfo>).recordList != null && (result.data as ListingResponse<UserInfo>).recordList!!.isNotEmpty()) {
                    // Skip the current user's own profile
                    val filteredMyNorteNixContacts =
                        (result.data as ListingResponse<UserInfo>).recordList?.filter {
                            user ->
                            user.nortenixId != profile?.nortenixId
                        }
                    // Skip users already shown among the filtered local contacts
                    filteredMyNorteNixContacts?.forEach {
                        // A record is kept only if no filtered local contact has the entity ID
                        // derived from its nortenixId.
                        if (!myNorteNixContactsFilteredList.any {userProfile ->
                                userProfile.entityID == ChatHelper.toEntityId(it.nortenixId!!)
                            }){
                            apiNorteNixList.add(
                                QuickPayContactItem(
                                    it,
                                    highlightedText
                                )
                            )
                        }
                    }
                    this@setupObservers.apiNorteNixContacts.addAll(apiNorteNixList)
                    if (apiNorteNixList.size > 0) {
                        // The hint appears only when at least one new API contact was added.
                        this@setupObservers.hintSection.addAll(quickPayHint)
                    }
                }
            }
            // Runs for any consumed event, including failed ones, so a failure leaves the API
            // section showing the empty list cleared above.
            this@setupObservers.updateApiNorteNixContactsSection(this@setupObservers.apiNorteNixContacts)

        }
    })
}

fun QuickPaySearchContacts.initRv() {
    // Section order here fixes display order: local contacts first, API results second, hint last.
    contactsAdapter = ContactGroupieAdapter<ViewHolder>(allowMultiSelect = false).apply {
        setOnItemClickListener(this@initRv)
        setOnItemLongClickListener(this@initRv)
        actionModeEnabled = false
        add(myNorteNixContactsSection)
        add(apiNorteNixContactsSection)
        add(hintSection)
    }
    // The hint item lives in quickPayHint, so the hint section is filled and emptied by adding or
    // removing this same list.
    quickPayHint.add(QuickPaySearchHintItem())

    binding.rvQuickPaySearchContacts.apply {
        layoutManager = StickyHeadersLinearLayoutManager<ContactGroupieAdapter<ViewHolder>>(this@initRv.context)
        adapter = this@initRv.contactsAdapter
        setHasFixedSize(true)
        setItemViewCacheSize(20)
    }
}

fun QuickPaySearchContacts.filterList(query: String?) {
    // A null query is sent as an empty string, which the pipeline treats as a cleared search.
    userInputSubject.onNext(query ?: "")
}

fun QuickPaySearchContacts.setupDisposable() {
    // The 300 ms debounce runs a search only after typing pauses, and results are handled on the
    // main thread because they change views and sections.
    disposable = userInputSubject
        .debounce(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe({ charSequence ->
            when {
                charSequence.isNullOrBlank() -> {
                    // Repeated blank input after a reset is ignored, so clearFilter and the local
                    // reload run once per clearing.
                    if (this.query == null) return@subscribe
                    this.query = null
                    highlightedText = null
                    this.clearFilter()
                }
                // Input looks like a phone number: normalise it and search by number
                charSequence.matches("^((\\+92)|(92)|(0092))-{0,1}\\d{0,3}-{0,1}\\d{0,}$|^\\d{0,}\$|^\\d{4}-\\d{0,}\$".toRegex()) -> {
                    binding.emptyStatusTextView1.text = "Contact not found"
                    searchedBy = 2000
                    query = charSequence.replace("-", "")
                    when {
                        // Example: "0092-300-1234567" becomes "00923001234567" (14 characters) and
                        // is rewritten to "03001234567"; other 14-plus-digit "00" input is
                        // searched unchanged.
                        query!!.startsWith("00") && query!!.length >= 14 -> {
                            query = if (query!!.startsWith("0092")) "0" + query!!.substring(4) else query
                            filterContacts(query!!)
                        }
                        query!!.startsWith("+92") && query!!.length >= 13 -> {
                            filterContacts(query!!)
                        }
                        query!!.startsWith("03") && query!!.length >= 11 -> {
                            filterContacts(query!!)
                        }
                    }
                    // Numbers too short for any case above run no search, yet the highlight still
                    // updates.
                    highlightedText = query
                }
                else -> {
                    binding.emptyStatusTextView1.text = "User not found"
                    searchedBy = 1000
                    // Input starting with "+" that failed the phone pattern runs no search and
                    // leaves query and highlight unchanged.
                    if (!charSequence.startsWith("+")) {
                        highlightedText = charSequence
                        // Only the part before the first @ is searched, e.g. "abc@def" searches
                        // "abc", while the full input stays highlighted.
                        query = charSequence.toString().split("@")[0]
                        filterContacts(query!!)
                    }
                }
            }
        }, { error ->
            error.printStackTrace()
        })
}

fun QuickPaySearchContacts.clearContactSection() {
    // Removes exactly the API items added earlier, then empties the backing list so the next
    // result starts fresh.
    this.apiNorteNixContactsSection.removeAll(this.apiNorteNixContacts)
    this.apiNorteNixContacts.clear()
}

fun QuickPaySearchContacts.clearHintSection() {
    this.hintSection.removeAll(this.quickPayHint)
}

fun QuickPaySearchContacts.updateMyNorteNixContactsSection(items: ArrayList<Item<ViewHolder>>) {
    // With exactly one item in the section, items are appended; otherwise the section's contents
    // are replaced through update.
    if (myNorteNixContactsSection.itemCount == 1) {
        myNorteNixContactsSection.addAll(items)
    } else {
        myNorteNixContactsSection.update(items)
    }

    // Visibility depends on the whole adapter, not just this section, so the empty view shows only
    // when all sections are empty.
    if ((this.contactsAdapter?.itemCount ?: 0) > 0) {
        this@updateMyNorteNixContactsSection.binding.apply {
            rvQuickPaySearchContacts.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    } else {
        this@updateMyNorteNixContactsSection.binding.apply {
            rvQuickPaySearchContacts.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
    }
}

fun QuickPaySearchContacts.updateApiNorteNixContactsSection(items: ArrayList<Item<ViewHolder>>) {
    // Same append-or-replace rule and visibility check as the local-contacts update.
    if (apiNorteNixContactsSection.itemCount == 1) {
        apiNorteNixContactsSection.addAll(items)
    } else {
        apiNorteNixContactsSection.update(items)
    }

    if ((this.contactsAdapter?.itemCount ?: 0) > 0) {
        this@updateApiNorteNixContactsSection.binding.apply {
            rvQuickPaySearchContacts.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    } else {
        this@updateApiNorteNixContactsSection.binding.apply {
            rvQuickPaySearchContacts.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
    }
}

fun QuickPaySearchContacts.clearFilter() {
    clearContactSection()
    updateApiNorteNixContactsSection(this.apiNorteNixContacts)
    // The filtered local items are removed before loadMyContacts refills the local section, so old
    // matches do not stay alongside the reloaded list.
    myNorteNixContactsSection.removeAll(myNorteNixContactsFiltered)
    myNorteNixContactsFilteredList.clear()
    this.loadMyContacts()
}
