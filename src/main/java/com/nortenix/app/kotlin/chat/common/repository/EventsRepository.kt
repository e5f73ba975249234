/*
 * Turns events from the chat SDK's network event bus into Android LiveData streams for the UI.
 * Each getter creates a new MutableLiveData and subscribes an Rx chain that casts every bus item
 * to NetworkEvent, filters by event type and often by thread entity ID, may convert the result to
 * a UI model, and then posts it with postValue. Every subscription goes into one shared
 * DisposableList, so it stays alive until destroy() is called. Calling a getter twice makes two
 * independent subscriptions. getLastSeenLiveData is the one getter that reads a single result from
 * the last-online service instead of the bus.
 */
package com.nortenix.app.kotlin.chat.common.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.events.EventType
import co.weldania.core.events.NetworkEvent
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.NetworkManager
import co.weldania.core.utils.DisposableList

import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.enums.NetworkEventType
import com.nortenix.common.utils.CommonSharedPrefUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import org.koin.core.KoinComponent

import timber.log.Timber

class EventsRepository : KoinComponent {

    companion object {
        /**
         * Logging tag used by the message-receive and read-receipt getters.
         */
        val TAG: String = EventsRepository::class.java.simpleName
    }

    /**
     * Collects the subscription made by each getter call. It only grows until destroy(), so
     * repeated getter calls add more live subscriptions.
     */
    private val disposableList = DisposableList()

    /**
     * Disposes every collected subscription at once. LiveData objects already handed out keep
     * their last value but get no further posts.
     */
    fun destroy() {
        disposableList.dispose()
    }

    /**
     * Posts true for each Authenticated event, so observers react to the emission rather than the
     * value. Because postValue hands off to the main thread, several events arriving before that
     * hand-off is dispatched reach observers as a single update.
     */
    fun getAuthenticatedEvent(): MutableLiveData<Boolean> {
        val authenticated = MutableLiveData<Boolean>()
        disposableList.add(
            NetworkManager.shared().a.bus.toObservable().map { it as NetworkEvent }
                .filter(NetworkEvent.filterType(EventType.Authenticated))
                .subscribe {
                    authenticated.postValue(true)
                })
        return authenticated
    }

    /**
     * Maps the three SDK event types one-to-one onto the app's NetworkEventType. The filter admits
     * only those three types, so the else branch receives nothing.
     */
    fun getConnectivityChangeLiveData(): LiveData<NetworkEventType> {
        val connectivityChangeLiveData = MutableLiveData<NetworkEventType>()
        disposableList.add(
            NetworkManager.shared().a.bus.toObservable().map { it as NetworkEvent }
                .filter(
                    NetworkEvent.filterType(
                        EventType.Authenticated,
                        EventType.Reconnecting,
                        EventType.Disconnected
                    )
                )
                .subscribe { networkEvent: NetworkEvent ->
                    when (networkEvent.type) {
                        EventType.Authenticated -> {
                            connectivityChangeLiveData.postValue(NetworkEventType.Authenticated)
                        }
                        EventType.Reconnecting -> {
                            connectivityChangeLiveData.postValue(NetworkEventType.Reconnecting)
                        }
                        EventType.Disconnected -> {
                            connectivityChangeLiveData.postValue(NetworkEventType.Disconnected)
                        }
                        else -> {
                            //NOOP
                        }
                    }
                })
        return connectivityChangeLiveData
    }

    /**
     * Emits true on each ContactAdded event, from any thread.
     */
    fun getContactAddedLiveData(): MutableLiveData<Boolean> {
        val contactAddedLiveData = MutableLiveData<Boolean>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.ContactAdded))
            .subscribe {
                contactAddedLiveData.postValue(true)
            })

        return contactAddedLiveData
    }

    /**
     * Emits true on each ContactsUpdated event, from any thread.
     */
    fun getContactsUpdatedLiveData(): MutableLiveData<Boolean> {
        val contactsUpdatedLiveData = MutableLiveData<Boolean>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.ContactsUpdated))
            .subscribe {
                contactsUpdatedLiveData.postValue(true)
            })

        return contactsUpdatedLiveData
    }

    /**
     * Makes a single request rather than a bus subscription. It fetches the other user's
     * last-online time on the io scheduler and delivers it on the main thread. An error or a null
     * date posts nothing, so observers see no value at all.
     */
    fun getLastSeenLiveData(thread: Thread): LiveData<Date?> {
        val liveLastOnline = MutableLiveData<Date?>()
        disposableList.add(ChatSDK.lastOnline().getLastOnline(thread.otherUser())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { date: Date?, error: Throwable? ->
                if (error == null && date != null) {
                    liveLastOnline.postValue(date)
                }
            })
        return liveLastOnline
    }

    /**
     * Uses a Flowable with BUFFER backpressure, so no bus events are dropped while downstream is
     * slow. Only MessageAdded, ThreadReadReceiptUpdated and MessageRemoved events for the given
     * thread pass, and each posts the event's message.
     */
    fun getMessageReceiveLivedata(threadEntityId: String): MutableLiveData<Message> {
        val messageLiveData = MutableLiveData<Message>()
        disposableList.add(NetworkManager.shared().a.bus.toObservable().toFlowable(
            BackpressureStrategy.BUFFER
        )
            .map { it as NetworkEvent }
            .filter(
                NetworkEvent.filterType(
                    EventType.MessageAdded,
                    EventType.ThreadReadReceiptUpdated, EventType.MessageRemoved
                )
            )
            .filter(NetworkEvent.filterThreadEntityID(threadEntityId))
            .map { event ->
                ChatHelper.updateRecievedMessageIfNeeded(
                    event.message
                )
                // The helper runs only for its side effect on the message; the unchanged event is
                // passed on, and the helper's return value is ignored.
                return@map event
            }
            .subscribe { networkEvent: NetworkEvent ->
                Timber.tag(TAG).v("getMessageReceiveLivedata()")
                messageLiveData.postValue(networkEvent.message)
            })

        return messageLiveData
    }

    /**
     * Unlike getMessageReceiveLivedata, this has no thread filter and posts the whole event for
     * every MessageAdded on any thread.
     */
    fun getMessageReciveLiveData(): LiveData<NetworkEvent> {
        val messageLiveData = MutableLiveData<NetworkEvent>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.MessageAdded))
            .subscribe { networkEvent: NetworkEvent ->
                messageLiveData.postValue(networkEvent)
            })
        return messageLiveData
    }

    /**
     * Converts the thread carried by each MessageRemoved event into a UIConversation for list
     * screens.
     */
    fun getMessageRemovedLiveData(): LiveData<UIConversation> {
        val mutableLiveData = MutableLiveData<UIConversation>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.MessageRemoved))
            .subscribe { networkEvent: NetworkEvent ->
                mutableLiveData.postValue(
                    UIConversation.convert(
                        networkEvent.thread
                    )
                )
            })
        return mutableLiveData
    }


    /**
     * Listens to NewMiddleWareNotification, the same event type as
     * getNewMiddleWareNotificationEventLiveData, but posts the event's data map instead of a
     * count.
     */
    fun getNewMerchantNotificationEventLiveData(): LiveData<Map<String, String>> {
        val liveData = MutableLiveData<Map<String, String>>()
        disposableList.add(
            NetworkManager.shared()?.a?.bus?.toObservable()?.map { it as NetworkEvent }
                ?.filter(NetworkEvent.filterType(EventType.NewMiddleWareNotification))
                ?.subscribe {
                    liveData?.postValue(it.data)
                }
        )

        return liveData
    }


    /**
     * The posted count is read from shared preferences at the moment the event arrives, not from
     * the event itself.
     */
    fun getNewMiddleWareNotificationEventLiveData(): LiveData<Int> {
        val liveData = MutableLiveData<Int>()
        disposableList.add(
            NetworkManager.shared()?.a?.bus?.toObservable()?.map { it as NetworkEvent }
                ?.filter(NetworkEvent.filterType(EventType.NewMiddleWareNotification))
                ?.subscribe {
                    liveData?.postValue(CommonSharedPrefUtils.getNotificationCount())
                }
        )

        return liveData
    }

    /**
     * Passes each PostAuthenticated event through unchanged.
     */
    fun getPostAuthenticatedEventLiveData(): LiveData<NetworkEvent> {
        val liveData = MutableLiveData<NetworkEvent>()
        disposableList.add(
            NetworkManager.shared().a.bus.toObservable().map { it as NetworkEvent }
                .filter(NetworkEvent.filterType(EventType.PostAuthenticated))
                .subscribe {
                    liveData.postValue(it)
                }
        )

        return liveData
    }

    /**
     * Posts true for each ProfileSwitched event; the value itself carries no information.
     */
    fun getProfileSwitchLiveData(): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        disposableList.add(
            NetworkManager.shared().a.bus.toObservable().map { it as NetworkEvent }
                .filter(NetworkEvent.filterType(EventType.ProfileSwitched))
                .subscribe {
                    liveData.postValue(true)
                }
        )

        return liveData
    }

    /**
     * Forwards DeliveryReceiptReceived events for one thread only. The empty error handler stops
     * an error from reaching RxJava's global handler, but the subscription still ends and no
     * further events are posted.
     */
    fun getReadReceiptUpdateLiveData(thread: Thread): LiveData<NetworkEvent>? {
        val liveReadReceiptUpdate = MutableLiveData<NetworkEvent>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.DeliveryReceiptReceived))
            .filter(NetworkEvent.filterThreadEntityID(thread.entityID))
            .subscribe({ networkEvent: NetworkEvent ->
                Timber.tag(TAG).v("getReadReceiptUpdateLiveData , received event")
                // Logs the message text and the ordinal of its status enum, so statuses show up as
                // numbers in the log.
                Timber.tag(TAG)
                    .v(
                        "messageText : %s, messageStatus: %d ",
                        networkEvent.message.textString,
                        networkEvent.message.messageStatus.ordinal
                    )
                liveReadReceiptUpdate.postValue(networkEvent)
            }) { })
        return liveReadReceiptUpdate
    }


    /**
     * Refreshes conversation rows for any thread on seven event types. MessageAdded and
     * ThreadLastMessageUpdated are included so a new message also re-emits the row. Each event's
     * thread is converted before posting.
     */
    fun getThreadChangeLiveData(): LiveData<UIConversation> {
        val threadDetailsChangeLiveData = MutableLiveData<UIConversation>()
        disposableList.add(
            NetworkManager.shared().a.bus.toObservable().map { it as NetworkEvent }
                .filter(
                    NetworkEvent.filterType(
                        EventType.ThreadDetailsUpdated,
                        EventType.ThreadUsersChanged,
                        EventType.ThreadAdded,
                        EventType.ThreadMetaUpdated,
                        EventType.ThreadRemoved
                        , EventType.MessageAdded
                        , EventType.ThreadLastMessageUpdated
                    )
                )
                .map {
                    UIConversation.convert(it.thread)
                }
                .subscribe { uiConversation: UIConversation ->
                    threadDetailsChangeLiveData.postValue(uiConversation)
                }
        )
        return threadDetailsChangeLiveData
    }

    /**
     * Only ThreadAdded events whose thread matches the given entity ID pass, so observers learn
     * when that particular thread is created.
     */
    fun getThreadChangeLiveDataWithEntityID(threadEntityID: String): LiveData<UIConversation> {
        val threadDetailsChangeLiveData = MutableLiveData<UIConversation>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.ThreadAdded))
            .filter(NetworkEvent.filterThreadEntityID(threadEntityID))
            .map {
                UIConversation.convert(it.thread)
            }
            .subscribe { uiConversation: UIConversation ->
                threadDetailsChangeLiveData.postValue(uiConversation)
            })
        return threadDetailsChangeLiveData
    }

    /**
     * Emits a converted conversation on every ThreadLastMessageUpdated event, across all threads.
     */
    fun getThreadLastMessageUpdatedLiveData(): MutableLiveData<UIConversation> {
        val liveUpdateLastMessage = MutableLiveData<UIConversation>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.ThreadLastMessageUpdated))
            .map {
                UIConversation.convert(it.thread)
            }
            .subscribe {
                liveUpdateLastMessage.postValue(it)
            })
        return liveUpdateLastMessage
    }

    /**
     * Narrower than getThreadChangeLiveData: it takes only details or users changes, and only for
     * this thread's entity ID.
     */
    fun getThreadUpdatedLiveData(thread: Thread): LiveData<UIConversation>? {
        val threadDetailsChangeLiveData = MutableLiveData<UIConversation>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(
                NetworkEvent.filterType(
                    EventType.ThreadDetailsUpdated,
                    EventType.ThreadUsersChanged
                )
            )
            .filter(NetworkEvent.filterThreadEntityID(thread.entityID))
            .map {
                UIConversation.convert(it.thread)
            }
            .subscribe {
                threadDetailsChangeLiveData.postValue(it)
            })
        return threadDetailsChangeLiveData
    }

    /**
     * Posts the message of each TransferProgressUpdated event in the given thread, so a row can
     * redraw its progress.
     */
    fun getTransferProgressUpdatedLiveData(threadEntityId: String): LiveData<Message>? {
        val message = MutableLiveData<Message>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.TransferProgressUpdated))
            .filter(NetworkEvent.filterThreadEntityID(threadEntityId))
            .subscribe {
                message.postValue(it.message)
            })
        return message
    }

    /**
     * Filters by thread inside subscribe rather than with filterThreadEntityID. It rewrites the
     * text field of the event object itself before posting that text. A null text is posted
     * unchanged as null.
     */
    fun getTypingIndicatorLiveData(thread: Thread): MutableLiveData<String>? {
        val typingIndicatorLiveData = MutableLiveData<String>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.TypingStateChanged))
            .subscribe { networkEvent: NetworkEvent ->
                Timber.tag("EventsRepository").v("typingStateChanged...")
                // Events for other threads are skipped here, before any logging of text or
                // rewriting.
                if (networkEvent.thread.entityID != thread.entityID) {
                    return@subscribe
                }
                // in a private group, show the typing user's first name followed by "is typing..."
                if ((thread.type != null && thread.type == ThreadType.PrivateGroup)) {
                    // Takes the first word of the display name, so "Ana Lopez" becomes "Ana is
                    // typing...". This happens only when the typing user is not the current user
                    // and the text is non-null; otherwise the text is posted as it arrived.
                    val splitName = ChatHelper.getUserDisplayName(networkEvent.user)
                        .split(" ")
                    if (splitName.isNotEmpty() && !networkEvent.user.isMe && networkEvent.text != null) {
                        networkEvent.text = splitName[0] + " is typing..."
                    }
                } else {
                    if (networkEvent.text != null) {
                        // Outside private groups any non-null text becomes "Typing...", with no
                        // name and no check of who is typing.
                        networkEvent.text = "Typing..."
                    }
                }
                Timber.v(networkEvent.text)
                typingIndicatorLiveData.postValue(networkEvent.text)
            })
        return typingIndicatorLiveData
    }

    /**
     * throttleWithTimeout acts as a debounce: it emits only after 2 seconds pass with no newer
     * UserMetaUpdated event. For example, three updates 0.5 s apart produce one post of the third,
     * about 2 s after it arrives. postValue is used because that timer runs off the main thread.
     */
    fun getUserMetaUpdateLiveData(): LiveData<UIUser> {
        val userMetaUpdateLiveData = MutableLiveData<UIUser>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.UserMetaUpdated))
            .throttleWithTimeout(2, TimeUnit.SECONDS)
            .subscribe { networkEvent: NetworkEvent ->
                userMetaUpdateLiveData.postValue(
                    UIUser.convert(
                        networkEvent.user
                    )
                )
            })
        return userMetaUpdateLiveData
    }

    /**
     * Compares entity IDs with ==, so a null userEntityID matches only users whose entity ID is
     * also null.
     */
    fun getUsersPresenceUpdateLiveData(userEntityID: String?): LiveData<User> {
        val usersPresenceUpdateLiveData = MutableLiveData<User>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.UserPresenceUpdated))
            .filter { it.user.entityID == userEntityID }
            .subscribe { networkEvent: NetworkEvent ->
                usersPresenceUpdateLiveData.postValue(
                    networkEvent.user
                )
            })
        return usersPresenceUpdateLiveData
    }

    /**
     * This overload listens on all threads and posts the conversation only when the receipt is for
     * a message the current user sent. Errors are swallowed as in the thread-specific overload.
     */
    fun getReadReceiptUpdateLiveData(): LiveData<UIConversation> {
        val liveReadReceiptUpdate = MutableLiveData<UIConversation>()
        disposableList.add(NetworkManager.shared()
            .a.bus.toObservable().map { it as NetworkEvent }
            .filter(NetworkEvent.filterType(EventType.DeliveryReceiptReceived))
            .subscribe({ networkEvent: NetworkEvent ->
                if (networkEvent.message.sender.isMe) {
                    liveReadReceiptUpdate.postValue(
                        UIConversation.convert(
                            networkEvent.thread
                        )
                    )
                }
            }) { })
        return liveReadReceiptUpdate
    }

}
