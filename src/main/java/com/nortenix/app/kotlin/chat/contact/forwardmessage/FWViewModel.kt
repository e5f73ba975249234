package com.nortenix.app.kotlin.chat.contact.forwardmessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.voice.repository.ThreadDataSourceFactory
import com.nortenix.common.viewmodel.BaseViewModel

/**
 * Field names in the companion are shared by all instances; the library load below must run before
 * any external method is called.
 */
class FWViewModel constructor(val conversationsRepository: ConversationsRepository,
                              val contactsRepository: ContactsRepository) : BaseViewModel() {

    companion object {
        const val PAGE_SIZE = 20
        const val PREFETCH_DISTANCE = 10
        val TAG: String

        /**
         * The native library is loaded when the companion is first initialized, so every external
         * method below resolves before first use.
         */
        init {
            System.loadLibrary("dilates")
            TAG = FWViewModel::class.java.simpleName
        }

    }

    /**
     * Each of these methods is implemented in native code; the nullable return types mean callers
     * must handle a null result.
     */
    external fun getUsersWithoutThreadsMatching(text: String?): LiveData<List<User?>>?


    external fun getRecentThreadsMatching(threadType: Int, text: String?): LiveData<List<Thread?>>?

    external fun getFrequentThreadsMatching(threadType: Int, text: String?, limit: Int): LiveData<List<Thread?>>?

    external fun containsThread(listThreads: List<Thread?>?, thread: Thread?): Boolean

    external fun containsUser(listUsers: List<User?>?, user: User?): Boolean
    external fun createThread(userEntityId: String?): MutableLiveData<Thread?>?

    lateinit var factory: ThreadDataSourceFactory
    var thread: Thread? = null
}
