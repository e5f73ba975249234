/*
 * Supplies observable lists of users and threads that match a search text, and creates threads.
 * Each query method hands its storage or repository call to load, which runs it on the RxJava io
 * scheduler and returns a new LiveData at once, so callers must observe the result instead of
 * receiving it directly. Every call makes a separate LiveData and a separate query. containsThread
 * and containsUser compare entries by entityID, so different object instances for the same record
 * count as a match.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.voice.repository.ThreadDataSourceFactory
import com.nortenix.common.viewmodel.BaseViewModel
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FWViewModel constructor(val conversationsRepository: ConversationsRepository,
                              val contactsRepository: ContactsRepository) : BaseViewModel() {

    companion object {
        const val PAGE_SIZE = 20
        const val PREFETCH_DISTANCE = 10
        val TAG: String

        init {
            TAG = FWViewModel::class.java.simpleName
        }

    }

    fun getUsersWithoutThreadsMatching(text: String?): LiveData<List<User?>>? =
        load { MyStorageManager.shared().getUsersWithoutThreadsMatching(text) }


    /**
     * orEmpty turns a null repository result into an empty list, so the query given to load never
     * yields null.
     */
    fun getRecentThreadsMatching(threadType: Int, text: String?): LiveData<List<Thread?>>? =
        load { conversationsRepository.getRecentThreadsMatching(threadType, text).orEmpty() }

    fun getFrequentThreadsMatching(threadType: Int, text: String?, limit: Int): LiveData<List<Thread?>>? =
        load { conversationsRepository.getFrequentThreadsMatching(threadType, text, limit).orEmpty() }

    /**
     * A null list gives false. Because null == null, a null thread matches any element whose
     * entityID is null, or any null element.
     */
    fun containsThread(listThreads: List<Thread?>?, thread: Thread?): Boolean =
        listThreads?.any { it?.entityID == thread?.entityID } == true

    fun containsUser(listUsers: List<User?>?, user: User?): Boolean =
        listUsers?.any { it?.entityID == user?.entityID } == true
    /**
     * The !! throws NullPointerException right away on a null ID, before anything is subscribed.
     * The returned LiveData starts empty and is filled by the consumer given to subscribe.
     */
    fun createThread(userEntityId: String?): MutableLiveData<Thread?>? = MutableLiveData<Thread?>().also {
        conversationsRepository.createThread(userEntityId!!).subscribeOn(Schedulers.io())
            .subscribe(FWViewModelResultConsumer(it), FWMultiSelectActivityStaticConsumer.INSTANCE)
    }

    /** The rows [query] reads, read off the main thread and handed on in the returned data. */
    private fun <T> load(query: () -> List<T>): LiveData<List<T?>> = MutableLiveData<List<T?>>().also {
        Single.fromCallable(query).subscribeOn(Schedulers.io())
            .subscribe(FWViewModelUpdateConsumer(it), FWMultiSelectActivityStaticConsumer.INSTANCE)
    }

    /**
     * Reading factory before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ThreadDataSourceFactory
    var thread: Thread? = null
}
