/*
 * ContactsRepository puts the chat SDK singletons, the local storage managers, the XMPP roster and
 * user manager, and a REST contact-sync service behind one class. Most methods hand straight off
 * to one of those objects. The network methods build a ContactSyncService with the stored access
 * token, run the request synchronously inside networkUtils.safeApiCall, and turn the response into
 * a Result, falling back to parseErrorResult. syncWithServer ties the pieces together: it reads
 * unprocessed phone contacts page by page, asks the server which are registered, sets aliases,
 * sends or accepts friend requests, may create threads, and saves each contact back. Apart from
 * getContactWithUpdatedVCard, network and blockingAwait calls run on the caller's thread.
 */
package com.nortenix.app.kotlin.chat.contact.repository

import co.weldania.core.dao.BlockedContact
import co.weldania.core.dao.FriendRequest
import co.weldania.core.dao.PhoneContact
import co.weldania.core.dao.User
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import co.weldania.xmpp.XMPPManager
import com.nortenix.app.common.webservice.ContactSyncService
import com.nortenix.app.dao.FrequentPaidContact
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyContactHandler
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyThreadHandler
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.sync.ContactSyncManager
import com.nortenix.app.kotlin.chat.contact.sync.model.ContactSyncResponse
import com.nortenix.app.kotlin.chat.contact.sync.model.PhoneContactDetails
import com.nortenix.app.kotlin.chat.contact.sync.model.PhoneContactUpdatesResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.roster.packet.RosterPacket
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException
import timber.log.Timber
import java.sql.SQLException

/**
 * Holds no state of its own except networkUtils, which wraps the synchronous request calls; every
 * other dependency is fetched from a shared singleton on each call.
 */
class ContactsRepository(val networkUtils: NetworkUtils) : BaseRepository() {

    fun addContact(user: User, connectionType: ConnectionType) {
        ChatSDK.currentUser().addContact(user, connectionType)
    }

    fun getContact(entityId: String): User? {
        return StorageManager.shared().fetchUserWithEntityID(entityId)
    }

    fun unBlockUsers(entityId: String): Completable {
        return ChatSDK.blocking().unblockUser(entityId)
    }

    fun getReceivedFriendRequests(): List<FriendRequest> {
        return StorageManager.shared().fetchReceivedFriendRequests()
    }

    fun getSentFriendRequests(): List<FriendRequest> {
        return StorageManager.shared().fetchSentFriendRequests()
    }

    fun getNorteNixContacts(start: Int = 0, count: Int = 0): List<User> {
        return MyStorageManager.shared().getNorteNixContacts(start, count)
    }

    fun getPhoneContacts(start: Int = 0, count: Int = 0): List<PhoneContact> {
        return MyStorageManager.shared().getPhoneContacts(start, count)
    }

    fun getUnProcessedPhoneContacts(start: Int = 0, count: Int = 0): List<PhoneContact> {
        return MyStorageManager.shared().getUnProcessedPhoneContacts(start, count)
    }

    fun sendRequest(user: User, connectionType: ConnectionType): Completable {
        // The cast throws ClassCastException if the SDK's contact handler is not a
        // MyContactHandler; acceptRequest, cancelRequest and rejectRequest make the same cast.
        return (ChatSDK.contact() as MyContactHandler).sendContactRequest(user, connectionType)
    }

    fun acceptRequest(entityId: String): Completable {
        val contactHandler = ChatSDK.contact() as MyContactHandler
        // fetchOrCreateEntityUser gives the handler a User object even for an id with no local
        // user yet; accepting always uses ConnectionType.Friend.
        return contactHandler.acceptContactRequest(ChatHelper.fetchOrCreateEntityUser(entityId), ConnectionType.Friend)
    }

    fun cancelRequest(entityId: String, connectionType: ConnectionType): Completable {
        val contactHandler = ChatSDK.contact() as MyContactHandler
        // Unlike rejectRequest, the caller picks the connection type, so one handler call serves
        // both withdrawing a sent request and declining a received one.
        return contactHandler.rejectContactRequest(ChatHelper.fetchOrCreateEntityUser(entityId), connectionType)
    }

    fun rejectRequest(entityId: String): Completable {
        val contactHandler = ChatSDK.contact() as MyContactHandler
        // Declining a received request always passes ConnectionType.Contact.
        return contactHandler.rejectContactRequest(ChatHelper.fetchOrCreateEntityUser(entityId), ConnectionType.Contact)
    }

    fun searchContact(jidLocalpart: String): Single<List<User>> {
        return ChatSDK.search().usersForIndex(jidLocalpart)
    }

    fun blockUsers(entityId: String): Completable {
        return ChatSDK.blocking().blockUser(entityId)
    }

    fun getContactWithUpdatedVCard(entityId: String): Single<User> {
        // Wraps the blocking vCard query in a Single so that it runs on the io scheduler; any
        // exception from the query or the JID conversion reaches the subscriber through onError.
        return Single.create<User> { emitter ->
            try {
                val user = XMPPManager.shared().userManager.updateUserFromVCardQuick(ChatHelper.getBareJID(entityId))
                emitter.onSuccess(user)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    fun loadContactsFromRoster(): Completable {
        return XMPPManager.shared().userManager.loadContactsFromRoster()
    }

    fun getUsersMatching(text: String): List<User> {
        return (ChatSDK.thread() as MyThreadHandler).getUsersMatching(text)
    }

    fun searchMyContactsThroughNumber(text: String): List<User> {
        // orEmpty turns a null result from the storage manager into an empty list;
        // searchMyContacts does the same.
        return MyStorageManager.shared().searchMyContactsThroughNumber(text).orEmpty()
    }

    fun searchMyContacts(text: String): List<User> {
        return MyStorageManager.shared().searchMyContacts(text).orEmpty()
    }

    fun isUserBlocked(entityId: String): Boolean {
        // A non-null blocked-contact row for the resolved User means the user is blocked.
        return StorageManager.shared().getBlockedContact(ChatHelper.fetchOrCreateEntityUser(entityId)) != null
    }

    fun getPhoneContactsByNumbers(list: List<String>): List<PhoneContact> {
        return MyStorageManager.shared().getPhoneContactsByNumbers(list)
    }

    fun getPhoneContactsUpdated(): Result<PhoneContactUpdatesResponse> {
        // A new service is built on each call, so it always carries the access token stored at
        // that moment.
        val service = ServiceGenerator.createService(ContactSyncService::class.java, CommonSharedPrefUtils.getUserAccessToken()) as ContactSyncService
        val request = service.getPhoneContactsUpdates("")
        return networkUtils.safeApiCall {
            val response = request.execute()
            // Success needs both a 2xx response and non-null data; anything else is handed to
            // parseErrorResult.
            if (response.isSuccessful && response.body()?.data != null) {
                val data = response.body()!!.data
                Result(true, data)
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun getPhoneContactsMatching(text: String): List<PhoneContact> {
        return MyStorageManager.shared().getPhoneContactsMatching(text)
    }

    fun getRegisteredContacts(contactSyncResponse: ContactSyncResponse): Result<ContactSyncResponse> {
        val service = ServiceGenerator.createService(ContactSyncService::class.java, CommonSharedPrefUtils.getUserAccessToken()) as ContactSyncService
        val request = service.getRegisteredContacts(contactSyncResponse)
        return networkUtils.safeApiCall {
            val response = request.execute()
            // Only the body is checked here, not its data, so a successful Result can carry null
            // data; syncWithServer checks result.data before using it.
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!.data
                Result(true, data)
            } else {
                parseErrorResult(response)
            }
        }
    }

    fun searchUsers(query: String?, type: String, pageNumber: Int, pageSize: Int): Result<ListingResponse<UserInfo>> {
        val map = mutableMapOf<String, String?>()
        // The type decides whether the query is sent as mobileNumber or as nortenixId. It is also
        // passed on as subAction.
        if (type == "searchConsumerByMobileNumber") {
            map["mobileNumber"] = query
        } else {
            map["nortenixId"] = query
        }
        map["subAction"] = type
        // For example, type "searchConsumerByMobileNumber", query "555", page 2, size 20 yields
        // mobileNumber=555, subAction=searchConsumerByMobileNumber, pageNumber=2, pageSize=20.
        map["pageNumber"] = pageNumber.toString()
        map["pageSize"] = pageSize.toString()
        val service = ServiceGenerator.createService(ContactSyncService::class.java, CommonSharedPrefUtils.getUserAccessToken()) as ContactSyncService
        @Suppress("UNCHECKED_CAST")
        val request = service.searchUsers(map as Map<String, String>)
        return networkUtils.safeApiCall {
            val response = request.execute()
            // The body's own isSuccess flag must be true as well as the HTTP status.
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                Result(true, response.body()?.data)
            } else {
                parseErrorResult(response)
            }
        }
    }

    @Throws(
            InterruptedException::class,
            SmackException.NoResponseException::class,
            SmackException.NotConnectedException::class,
            XMPPException.XMPPErrorException::class,
            XmppStringprepException::class
    )
    /**
     * Throws the declared XMPP exceptions from vCard and JID calls, and also throws when a server
     * batch fails, which stops the whole sync; contacts saved by earlier batches stay saved.
     */
    fun syncWithServer(start: Int = 0, count: Int = 100, recentSignUps: List<String>? = null): Result<List<UIUser>> {
        val uiRecentSignUps = mutableListOf<UIUser>()
        Timber.tag(ContactSyncManager.TAG).v("Syncing contacts with server")
        // The first page is read at the caller's start offset; later pages are read at offset 0.
        var unProcessedContacts = ChatHelper.getUnProcessedPhoneContacts(start, count)

        // The counter starts at 1 and the test is <= 15, so at most 15 threads are created per
        // sync: after the 15th thread it reaches 16 and the test fails.
        var threadsCreated = 1
        val threadsCountForSignUp = 15
        // The loop ends only when a read returns no unprocessed contacts, so each pass depends on
        // ChatHelper.updateContact taking the saved contacts out of that set.
        while (unProcessedContacts.isNotEmpty()) {
            val unProcessedRawContacts = unProcessedContacts.map { PhoneContactDetails.convert(it) }
            // The original start and count go to the server with every batch, including later
            // passes that were read at offset 0.
            val result = getRegisteredContacts(ContactSyncResponse(start, count, unProcessedRawContacts))
            if (result.success && result.data != null) {
                result.data?.contactList?.forEach { rawContactDetails ->
                    rawContactDetails.getEntityID()?.let { entityId ->
                        var registeredContact = MyStorageManager.shared().getContactByTypeAndEntityId(ConnectionType.Friend, entityId)
                        // Your own account is never given an alias, even if it matches a phone
                        // contact.
                        if (registeredContact?.isMe == true) {
                            registeredContact = null
                        }
                        // The alias is the name of the local phone contact whose rawId matches the
                        // server entry, or null if none matches; it is also written to the roster
                        // entry's name.
                        registeredContact?.let { contact ->
                            contact.alias = unProcessedContacts.find(
                                    fun(phoneContact: PhoneContact): Boolean {
                                        return phoneContact.rawId == rawContactDetails.rawId
                                    }
                            )?.name

                            XMPPManager.shared().roster().getEntry(JidCreate.bareFrom(entityId))?.let {
                                it.name = contact.alias
                            }
                        }

                        // Only registered users who are not in the roster and not blocked go
                        // through the request flow below.
                        if (!ChatHelper.existsInRoster(entityId) && !ChatHelper.isUserBlocked(entityId)) {
                            val registeredUser = XMPPManager.shared().userManager.updateUserFromVCardQuick(JidCreate.bareFrom(entityId))
                            // A missing flag counts as false; toBoolean is true only for the text
                            // "true", in any letter case.
                            val searchByPhoneAllowed = registeredUser.searchByPhoneAllowed?.toBoolean() ?: false
                            if (!searchByPhoneAllowed || registeredUser.isMe) {
                                // Clearing the entity id means the phone contact saved after this
                                // block carries no link to that user.
                                rawContactDetails.setEntityID(null)
                            } else {
                                registeredUser.alias = unProcessedContacts.find { it.rawId == rawContactDetails.rawId }?.name
                                val rosterEntry = XMPPManager.shared().roster().getEntry(JidCreate.bareFrom(entityId))
                                rosterEntry?.let {
                                    it.name = registeredUser?.alias
                                }
                                // A failed request is only logged, and the loop moves on; the
                                // Friend link is stored only if the accept or send succeeded.
                                runCatching {
                                    if (ChatHelper.isRequestReceived(entityId)) {
                                        acceptRequest(entityId).blockingAwait()
                                    } else {
                                        sendRequest(registeredUser, ConnectionType.Friend).blockingAwait()
                                    }
                                }.onFailure {
                                    Timber.tag(ContactSyncManager.TAG).d(it)
                                }.onSuccess {
                                    StorageManager.shared().updateContactLink(registeredUser, ConnectionType.Friend)
                                }
                                if (recentSignUps?.isNotEmpty() == true) {
                                    // Matching is by exact phone string against the caller's list;
                                    // UIUser.convert must return non-null here because of the !!
                                    // assertion.
                                    if (recentSignUps.contains(rawContactDetails.phone)) {
                                        val uiUser = UIUser.convert(registeredUser)
                                        uiRecentSignUps.add(uiUser!!)
                                    }
                                }

                                // Threads are created right away only for roster entries of type both/none, up to the limit
                                val rosterEntryType = rosterEntry?.type
                                // For example, with 15 threads already created, a 16th user whose
                                // roster type is both falls through to the else branch.
                                if ((rosterEntryType == RosterPacket.ItemType.both || rosterEntryType == RosterPacket.ItemType.none) && threadsCreated <= threadsCountForSignUp) {
                                    XMPPManager.shared().userManager.createThreadForUser(registeredUser)
                                    threadsCreated++
                                } else if (CommonSharedPrefUtils.getInstance("user_data").getBoolean("create_threads_after_login", true)) {
                                    CommonSharedPrefUtils.getInstance("user_data").edit().putBoolean("create_threads_after_login", false).apply()
                                }
                            }
                        }
                    }
                    // Every contact the server returned is saved, whether or not it ended up with
                    // an entity id.
                    ChatHelper.updateContact(rawContactDetails.getPhoneContact())
                }
            } else {
                // A failed batch is turned into an exception, so the Result return value only ever
                // reports success.
                throw result.toThrowable()
            }

            unProcessedContacts = ChatHelper.getUnProcessedPhoneContacts(0, count)
        }
        Timber.tag(ContactSyncManager.TAG).v("Phone contacts sync complete")
        // Holds only the registered users whose phone numbers were in recentSignUps.
        return Result(true, uiRecentSignUps)
    }

    @Throws(SQLException::class)
    fun updatePhoneContact(phoneContact: PhoneContact) {
        // Saves a single PhoneContact; the overload below sets the synced flag for a list of
        // numbers in one call.
        MyStorageManager.shared().updatePhoneContactSync(phoneContact)
    }

    fun updatePhoneContactSync(synced: Boolean, list: List<String>) {
        MyStorageManager.shared().updatePhoneContactSync(synced, list)
    }

    fun updatePhoneContact(phoneNumber: String, entityId: String?) {
        MyStorageManager.shared().updatePhoneContact(phoneNumber, entityId)
    }

    fun addFrequentPaid(entityId: String?) {
        // A null id is ignored and nothing is stored.
        if (entityId != null) {
            NorteNixStorageManager.shared().saveFrequentPaidContact(entityId)
        }
    }

    fun getFrequentPaidContacts(): MutableList<FrequentPaidContact> {
        // toMutableList gives the caller its own list, and a null result becomes a new empty list.
        return NorteNixStorageManager.shared().getFrequentPaidContacts()?.toMutableList() ?: mutableListOf()
    }

    fun getBlockedContacts(): MutableList<BlockedContact> {
        return StorageManager.shared().blockedContacts
    }

    companion object {
        /**
         * The value is the class's simple name, "ContactsRepository".
         */
        var TAG: String = ContactsRepository::class.java.simpleName
    }
}
