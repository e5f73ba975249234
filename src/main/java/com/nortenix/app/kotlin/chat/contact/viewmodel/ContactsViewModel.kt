/*
 * Exposes the contact screens' data to the UI: phone and NorteNix contact lists, searches, friend
 * requests, blocking, aliases and two paged lists. Most public methods wrap a repository call in a
 * runAsync block from BaseViewModel and hand back a LiveData of Result, where throwing inside the
 * block is how failures are reported. Mutating actions wait on the repository's Rx calls with
 * blockingAwait or blockingGet. After those calls succeed, the action mirrors the change into
 * StorageManager, the current ChatSDK user or the XMPP roster. The user searches share one job and
 * one LiveData, so a newer search cancels an older one. setupContactsDataSourceFactory must run
 * before getContactsPaged.
 */
package com.nortenix.app.kotlin.chat.contact.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import co.weldania.xmpp.XMPPManager

import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.BaseContactItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.NorteNixContactItem
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.PhoneContactItem
import com.nortenix.app.kotlin.chat.contact.model.UIFriendRequest
import com.nortenix.app.kotlin.chat.contact.repository.ContactsDataSourceFactory
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.paycontact.groupie.ItemQuickPaySearch
import com.nortenix.app.kotlin.paycontact.groupie.QuickPayMyContactItem
import com.nortenix.app.kotlin.paycontact.pagination.QuickPayDataSourceFactory
import com.nortenix.app.payment.domain.SearchUsersUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.api.UserInfo
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.app.common.webservice.PaymentProfileService
import retrofit2.Call
import com.nortenix.common.api.UserInfoApiRepository
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel

import java.util.concurrent.Executors

import kotlinx.coroutines.Job

import org.jxmpp.jid.impl.JidCreate

import timber.log.Timber

open class ContactsViewModel(
        private val contactsRepository: ContactsRepository,
        private val paymentProfileApiRepository: PaymentProfileApiRepository,
        private val userInfoApiRepository: UserInfoApiRepository,
        private val eventsRepository: EventsRepository,
        private val conversationsRepository: ConversationsRepository,
        private val searchUsersUseCase: SearchUsersUseCase
) : BaseViewModel() {
    /**
     * Shared by searchUser and quickPaySearchUser, so whichever search starts last cancels the
     * other's active job.
     */
    private var searchUsersJob: Job? = null
    /**
     * Set only by setupContactsDataSourceFactory. Reading it in getContactsPaged before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var factory : ContactsDataSourceFactory
    /**
     * Used only by getContactsPaged: placeholders on, first load and each page are 50 items, and
     * the next page is fetched when 10 items remain.
     */
    private val pagedListConfig =
            PagedList.Config.Builder().setEnablePlaceholders(true)
                    .setInitialLoadSizeHint(50)
                    .setPageSize(50)
                    .setPrefetchDistance(10)
                    .build()

    /**
     * Holds only the most recent list built by getQuickPayListLiveData. Each call replaces it.
     */
    private var liveData: LiveData<PagedList<ItemQuickPaySearch>>? = null

    /**
     * Runs the page fetches for every quick-pay list. It is shut down in onCleared.
     */
    private val quickPayFetchExecutor = Executors.newFixedThreadPool(5)

    fun getBlockedContacts(): List<UIUser> {
        return contactsRepository.getBlockedContacts().map {
            // The !! turns any blocked entry whose user cannot be converted into a
            // NullPointerException for the caller, since this method is not wrapped in runAsync.
            UIUser.convert(it.user)!!
        }
    }

    /**
     * Reads from offset 0 and builds UIUser objects from the phone record directly rather than
     * through UIUser.convert. It copies the numeric id as a Long and carries over the entityID.
     */
    private fun getPhoneContacts(count: Int = MAX_CONTACT_COUNT): LiveData<Result<List<UIUser>>> {
        return runAsync {
            contactsRepository.getPhoneContacts(0,
                    count).map {
                UIUser(
                        phone = it.phone,
                        name = it.name
                ).apply { id = it.id.toLong() }.also { user -> user.entityID = it.entityID }
            }
        }
    }

    /**
     * Uses the same mapping as getPhoneContacts, then wraps each user in a PhoneContactItem for
     * the list adapter.
     */
    fun getPhoneContactItems(count: Int = MAX_CONTACT_COUNT): LiveData<Result<List<PhoneContactItem>>> {
        return runAsync {
            contactsRepository.getPhoneContacts(0,
                    count).map {
                UIUser(
                        phone = it.phone,
                        name = it.name
                ).apply { id = it.id.toLong() }.also { user -> user.entityID = it.entityID }
            }.map { PhoneContactItem(it) }
        }
    }

    /**
     * Converts each NorteNix contact with UIUser.convert. A null conversion throws inside the
     * block, so the whole list fails rather than skipping that contact.
     */
    fun getNorteNixContactItems(count: Int = MAX_CONTACT_COUNT): LiveData<Result<List<NorteNixContactItem>>>{
        return  runAsync {
            contactsRepository.getNorteNixContacts(0, count).map {UIUser.convert(it)!!}
                    .map { NorteNixContactItem(it) }
        }
    }
    /**
     * Runs the same query as getNorteNixContactItems but wraps each user for the quick-pay contact
     * list.
     */
    fun getQuickPayMyContactItems(count: Int = MAX_CONTACT_COUNT): LiveData<Result<List<QuickPayMyContactItem>>>{
        return runAsync {
            contactsRepository.getNorteNixContacts(0, count).map {UIUser.convert(it)!!}
                    .map { QuickPayMyContactItem(it) }
        }
    }
    private
    fun getNorteNixContacts(count: Int = MAX_CONTACT_COUNT): LiveData<Result<List<UIUser>>> {
        return runAsync {
            contactsRepository.getNorteNixContacts(0, count).map {UIUser.convert(it)!!}
        }
    }


    fun isUserBlocked(uiUser: UIUser): Boolean {
        // The !! means a UIUser without an entityID throws here instead of returning false.
        return contactsRepository.isUserBlocked(uiUser.entityID!!)
    }

    /**
     * The whole list is null when the repository returns null. Otherwise each entry resolves to a
     * UIUser.
     */
    fun getFrequentPaidContacts(): LiveData<Result<List<UIUser>?>> {
        return runAsync {
            contactsRepository.getFrequentPaidContacts()?.map {
                // The lookup uses the ID with the domain attached. A failed result or a null
                // payload falls through to null.
                val user = ChatHelper.getUserByEntityIdSynchronous(ChatHelper.attachDomain(it.entityID)).let { result ->
                    if (result.success && result.data != null) result
                    else null
                }.let { result ->
                    if (result == null) null
                    else UIUser.convert(result.data)
                }
                // If that lookup fails, the user is fetched or created from the bare entityID
                // instead.
                user ?: UIUser.convert(ChatHelper.fetchOrCreateEntityUser(it.entityID))!!
            }
        }
    }

    fun saveFrequentPaidContact(entityId: String){
        contactsRepository.addFrequentPaid(entityId)
    }

    fun loadContactsFromRoster(): LiveData<Result<String>> {
        return runAsync {
            // Waits for the roster load to finish, so the fixed message is produced only after it
            // completes without error.
            contactsRepository.loadContactsFromRoster().blockingGet()
            "Contacts reloaded from roster"
        }
    }

    fun getPhoneContactsMatching(text: String?): LiveData<Result<List<UIUser>>> {
        // A null, empty or whitespace query falls back to the first MAX_CONTACT_COUNT phone
        // contacts.
        return if (text.isNullOrBlank()) {
            getPhoneContacts()
        } else {
            runAsync {
                contactsRepository.getPhoneContactsMatching(text)
                    .map {
                        UIUser(
                            phone = it.phone,
                            name = it.name
                        ).apply { id = it.id.toLong() }.also { user ->
                            user.entityID = it.entityID
                            // Each match remembers the query, so the list can mark the matched
                            // text.
                            user.highlightText = text
                        }
                    }
            }
        }
    }

    fun getUsersMatching(text: String?): LiveData<Result<List<UIUser>>> {
        return if (text.isNullOrBlank()) {
            // A blank query falls back to the first MAX_CONTACT_COUNT NorteNix contacts, not phone
            // contacts.
            getNorteNixContacts()
        } else {
            runAsync {
                contactsRepository.getUsersMatching(text)
                    .map { UIUser.convert(it, text)!! }
            }
        }
    }


    /**
     * Fails with "Invalid NorteNix ID" when the argument is null.
     */
    fun searchContact(jidLocalpart: String?): LiveData<Result<UIUser>> {
        return runAsync {
            jidLocalpart?.let {
                // Only the first search hit is used. An empty result makes first() throw
                // NoSuchElementException.
                UIUser.convert(contactsRepository.searchContact(it).blockingGet().first())!!
            } ?: throw RuntimeException("Invalid NorteNix ID")
        }
    }

    /**
     * A blank query returns phone contacts, not a search.
     */
    fun searchMyContacts(text: String,searchedBy : Int): LiveData<Result<List<UIUser>>> {
        return if (text.isBlank()) {
            getPhoneContacts()
        } else {
            runAsync {
                // With searchedBy equal to 1000 the search goes by text and duplicates are dropped
                // through toSet, keeping first-seen order. Any other value searches by number and
                // keeps duplicates.
                return@runAsync if(searchedBy==1000)
                    contactsRepository.searchMyContacts(text).map{UIUser.convert(it)!!}.toSet().toList()
                else
                    contactsRepository.searchMyContactsThroughNumber(text).map{UIUser.convert(it)!!}
            }
        }
    }

    fun searchUser(string: String) {
        // Cancels an unfinished search so its result cannot overwrite the newer one in
        // searchUsers.
        if (searchUsersJob != null && searchUsersJob!!.isActive) searchUsersJob?.cancel()
        searchUsersJob = launchSearchUsers(string)
    }
    fun quickPaySearchUser(string : String){
        if (searchUsersJob != null && searchUsersJob!!.isActive) searchUsersJob?.cancel()
        searchUsersJob = launchQuickPaySearchUsers(string)
    }
    /**
     * The local user record is fetched or created before sending. The contact link is stored only
     * after the request has gone through, so a failed send leaves local state unchanged.
     */
    fun sendRequest(uiUser: UIUser,connectionType : ConnectionType): LiveData<Result<String>> {
        return runAsync {
            val entityUser = ChatHelper.fetchOrCreateEntityUser(uiUser.entityID!!)
            contactsRepository.sendRequest(entityUser,connectionType).blockingAwait()
            StorageManager.shared().updateContactLink(entityUser, connectionType)

            "Request Sent"
        }
    }

    fun cancelRequest(entityId: String,connectionType: ConnectionType): LiveData<Result<String>> {
        return runAsync {
            contactsRepository.cancelRequest(entityId,connectionType).blockingAwait()
            "Request Canceled"
        }
    }

    fun rejectRequest(entityId: String): LiveData<Result<String>> {
        return runAsync {
            contactsRepository.rejectRequest(entityId).blockingAwait()
            "Request Rejected"
        }
    }

    /**
     * The user is resolved before accepting, then marked as Friend locally once the server call
     * completes.
     */
    fun acceptRequest(entityId: String): LiveData<Result<String>> {
        return runAsync {
            val entityUser = ChatHelper.fetchOrCreateEntityUser(entityId)
            contactsRepository.acceptRequest(entityId).blockingAwait()
            StorageManager.shared().updateContactLink(entityUser, ConnectionType.Friend)

            "Request Accepted"
        }
    }

    /**
     * The updated vCard is fetched before blocking. The blocked user is then added to the current
     * user as Blocked and saved to storage, in that order, only if the block call succeeded.
     */
    fun blockUser(uiUser: UIUser): LiveData<Result<String>> {
        return runAsync {
            val user = contactsRepository.getContactWithUpdatedVCard(uiUser.entityID!!).blockingGet()
            contactsRepository.blockUsers(uiUser.entityID!!).blockingAwait()
            ChatSDK.currentUser().addContact(user, ConnectionType.Blocked)
            StorageManager.shared().saveBlockedContact(user)
            "User Blocked"
        }
    }

    /**
     * Steps run in order: unblock, refresh the conversation thread's pull time, then fetch the
     * vCard. A failure at any step stops the rest, so the user stays in local blocked storage.
     */
    fun unBlockUser(uiUser: UIUser): LiveData<Result<String>> {
        return runAsync {

            contactsRepository.unBlockUsers(uiUser.entityID!!).blockingAwait()
            conversationsRepository.updateThreadPullTime(uiUser.entityID!!).blockingAwait()
            val user = contactsRepository.getContactWithUpdatedVCard(uiUser.entityID!!).blockingGet()
            // A user still present in the roster is restored as Friend. Anyone else comes back as
            // a plain Contact.
            if(ChatHelper.existsInRoster(uiUser.entityID!!)){
                ChatSDK.currentUser().addContact(user, ConnectionType.Friend)
            }
            else{
                ChatSDK.currentUser().addContact(user, ConnectionType.Contact)
            }
            StorageManager.shared().removeBlockedContact(user)
            "User Unblocked"
        }
    }

    /**
     * Reads directly without runAsync, so it runs on the caller's thread.
     */
    fun getReceivedFriendRequests(): List<UIFriendRequest>? {
        return UIFriendRequest.convert(contactsRepository.getReceivedFriendRequests())
    }

    fun getSentFriendRequests(): List<UIFriendRequest>? {
        return UIFriendRequest.convert(contactsRepository.getSentFriendRequests())
    }

    /**
     * By default syncs from offset 0 in batches of CONTACT_SYNC_BATCH_SIZE (100).
     */
    fun syncWithServer(
        start: Int = 0, count: Int = CONTACT_SYNC_BATCH_SIZE,
        recentSignUps: List<String>? = null
    ): LiveData<Result<List<UIUser>>> {
        return runAsync {
            val result = contactsRepository.syncWithServer(start, count, recentSignUps)
            // A successful response with no data counts as a failure.
            if (!result.success || result.data == null) throw result.toThrowable()
            result.data!!
        }
    }

    fun getContact(entityId: String): UIUser? {
        return contactsRepository.getContact(entityId)?.let {
            UIUser.convert(it)
        }
    }


    /**
     * Each call builds a new paged LiveData over the same factory.
     */
    fun getContactsPaged(): LiveData<PagedList<BaseContactItem>> {
        return LivePagedListBuilder(factory, pagedListConfig).build()
    }

    fun setupContactsDataSourceFactory(type : Int){
        factory = ContactsDataSourceFactory(contactsRepository,type)
    }


    fun updateUserAlias(entityID: String, alias: String): LiveData<Result<String>> {
        return runAsync {
            // Both updates use safe calls, so a contact missing locally or from the roster is
            // skipped silently and the success message is still returned.
            contactsRepository.getContact(entityID)?.alias = alias
            // JidCreate.bareFrom throws if entityID is not a valid JID, which fails the Result.
            XMPPManager.shared().roster().getEntry(JidCreate.bareFrom(entityID))?.name = alias
            "Alias Updated Successfully"
        }
    }

    fun getContactsUpdatedLiveData(): MutableLiveData<Boolean> = eventsRepository.getContactsUpdatedLiveData()
    fun getPhoneContactsUpdates() {
        // Posts into _newContactSignUpLiveData instead of returning a new LiveData, so observers
        // must watch newContactSignUpLiveData.
        runAsync(_newContactSignUpLiveData) {
            val result = contactsRepository.getPhoneContactsUpdated()
            if (!result.success || result.data == null) throw result.toThrowable()
            // The synced list arrives comma-separated, e.g. "a,b" becomes ["a","b"]. apply makes
            // that same list the block's result after it is passed to updatePhoneContactSync.
            result.data!!.syncedContacts.split(
                ","
            ).apply {
                contactsRepository.updatePhoneContactSync(false,this)
            }
        }
    }

    /**
     * Declared below getPhoneContactsUpdates, but it is initialized with the instance, so it
     * exists before any method runs.
     */
    private val _newContactSignUpLiveData = MutableLiveData<Result<List<String>>>()
    val newContactSignUpLiveData: LiveData<Result<List<String>>>
        get() = _newContactSignUpLiveData

    fun updatePhoneContact(phoneNumber : String,entityId : String?){
        // With no entityID nothing is stored; only a debug log records the phone number.
        if (entityId.isNullOrBlank()){
            Timber.tag(TAG).d("Unable to update contact.! Entity id not available for $phoneNumber")
            return
        }
        contactsRepository.updatePhoneContact(phoneNumber,ChatHelper.attachDomain(entityId))
    }


    fun validateNortenixId(nortenixId: String?): LiveData<Result<UserInfo?>> {
        return runAsync {
            // Creates the service with the user's stored access token on every call.
            val service = ServiceGenerator.createService(PaymentProfileService::class.java, CommonSharedPrefUtils.getUserAccessToken()) as PaymentProfileService
            @Suppress("UNCHECKED_CAST")
            val result = paymentProfileApiRepository.checkNortenixUserExists(
                service.checkNortenixUserExists(nortenixId.orEmpty()) as Call<ApiResponse<UserInfo>>
            )
            if (!result.success) throw result.toThrowable()
            // Returns the inner payload. A successful response without one yields null rather than
            // an error.
            result.data?.data
        }
    }

    // MARK: - Search predefined user
    private val _searchUsers = MutableLiveData<ApiResultUIModel<ListingResponse<UserInfo>>>()
    val searchUsers: LiveData<ApiResultUIModel<ListingResponse<UserInfo>>>
        get() = _searchUsers

    /**
     * Asks for the first page, index 0, with 10 results. A successful response with an empty or
     * missing record list is still thrown as a failure, so observers see "no results" as an error.
     */
    private fun launchSearchUsers(searchKeyword: String) = runAsync2(_searchUsers) {
        searchUsersUseCase.invoke(searchKeyword, 0, 10).let { result ->
            result.takeIf { it.success && !it.data?.recordList.isNullOrEmpty() }?.data
                ?: throw result.toThrowable()
        }
    }
    /**
     * Same as launchSearchUsers but asks for 12 results.
     */
    private fun launchQuickPaySearchUsers(searchKeyword: String) = runAsync2(_searchUsers) {
        searchUsersUseCase.invoke(searchKeyword, 0, 12).let { result ->
            result.takeIf { it.success && !it.data?.recordList.isNullOrEmpty() }?.data
                ?: throw result.toThrowable()
        }
    }

    /**
     * Pages are 20 items, with a first load of 20 and a prefetch when 5 remain. Page fetches run
     * on quickPayFetchExecutor instead of the paging library's default executor.
     */
    fun getQuickPayListLiveData(searchedText : String?): LiveData<PagedList<ItemQuickPaySearch>> {
        val factory = QuickPayDataSourceFactory(searchUsersUseCase,searchedText)
        val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(true)
                .build()
        // Every call shares this view model's five-thread pool to fetch pages for the list it returns.
        val threadPoolExecutors = quickPayFetchExecutor
        this.liveData = LivePagedListBuilder<Int, ItemQuickPaySearch>(factory, config)
                .setFetchExecutor(threadPoolExecutors).build()
        return this.liveData as LiveData<PagedList<ItemQuickPaySearch>>
    }

    override fun onCleared() {
        super.onCleared()
        // After shutdown the pool rejects new fetch tasks, so quick-pay lists built from this view
        // model cannot load further pages.
        quickPayFetchExecutor.shutdown()
    }

    companion object {
        val TAG: String = ContactsViewModel::class.java.simpleName
        const val NORTENIX_CONTACT = 1
        const val PHONE_CONTACT = 2
        const val PAGE_SIZE = 50
        const val LOAD_INITIAL_HINT = 10
        /**
         * Default count for the contact list and search methods above.
         */
        const val MAX_CONTACT_COUNT = 50
        /**
         * Default batch size for syncWithServer.
         */
        const val CONTACT_SYNC_BATCH_SIZE = 100

    }
}
