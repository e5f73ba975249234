package com.nortenix.app.kotlin.chat.conversation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import co.weldania.core.base.AbstractThreadHandler
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager

import com.nortenix.app.kotlin.chat.chatsdk.extension.MessageArchivePuller
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.common.model.JobResult
import com.nortenix.app.kotlin.chat.common.model.Mutable
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.ConversationsDataSourceFactory
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.PageTracker
import com.nortenix.app.kotlin.chat.conversation.adapter.groupie.items.ConversationItem
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.payment.domain.SearchUsersUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.api.UserInfoApiRepository
import com.nortenix.common.enums.JobStatus
import com.nortenix.common.enums.SystemMessageType
import com.nortenix.common.model.Result
import com.nortenix.common.utils.MyTrueTimeRx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date

import timber.log.Timber

open class ConversationsViewModel(val conversationsRepository: ConversationsRepository, private val eventsRepository: EventsRepository, private val chatMessagesRepository: ChatMessagesRepository, contactsRepository: ContactsRepository, paymentProfileApiRepository: PaymentProfileApiRepository, userInfoApiRepository: UserInfoApiRepository, searchUsersUseCase: SearchUsersUseCase) : ContactsViewModel(contactsRepository, paymentProfileApiRepository, userInfoApiRepository,eventsRepository,conversationsRepository, searchUsersUseCase) {

  companion object {
    val TAG = ConversationsViewModel::class.java.getSimpleName()
    const val PAGE_SIZE = 10
    const val PREFETCH_DISTANCE = 10
  }

  var conversationsLiveData: LiveData<PagedList<ConversationItem>>? = null
  var pageTracker: PageTracker = PageTracker()
  private val _unreadThreadCount = MutableLiveData<Result<Int>>()
  val unreadThreadCount: LiveData<Result<Int>>
    get() = _unreadThreadCount

  /**
   * Placeholders with a page size and prefetch distance of 10 mean another page loads once the
   * user scrolls within 10 items of the loaded edge; a max size of Integer.MAX_VALUE means loaded
   * pages are never dropped.
   */
  val pagedListConfig = PagedList.Config.Builder()
          .setPageSize(PAGE_SIZE)
          .setInitialLoadSizeHint(PAGE_SIZE)
          .setEnablePlaceholders(true)
          .setPrefetchDistance(PREFETCH_DISTANCE)
          .setMaxSize(Integer.MAX_VALUE)
          .build()

  lateinit var conversationsFactory: ConversationsDataSourceFactory


  /**
   * Returns only the threads created by this call. Users who already have a private 1-to-1 thread
   * are skipped, and a null entityID throws.
   */
  fun createNewSignUpConversations(users: List<UIUser>): LiveData<Result<List<UIConversation>?>> {
    return runAsync {
      val conversations: MutableList<UIConversation> = arrayListOf()
      for(user in users){
        var thread: Thread? = conversationsRepository.getThreadByEntityId(user.entityID!!, ThreadType.Private1to1)
        if(thread == null) {
          thread = conversationsRepository.createThread(user.entityID!!).blockingGet()
          if (thread != null) {
            // Add a local system message announcing that the contact joined
            val message = AbstractThreadHandler.newMessage(MessageType.System, thread)
            message.setTextString(user.name + " is on Acme Wallet!")
            // Marks the stored message with a system message subtype read by other code. The
            // numeric value is used as it stands.
            message.setValueForKey(6, "sys-msg-type")
            message.senderId = user.id
            message.messageStatus = MessageSendStatus.None
            // The date comes from MyTrueTimeRx rather than the device clock, so ordering does not
            // depend on the local time setting.
            message.date = Date(MyTrueTimeRx.now().time)
            message.createdDate = Date(MyTrueTimeRx.now().time)
            message.isRead = false
            DaoCore.updateEntity(message)

            conversations.add(UIConversation.convert(thread))
          }
        }
      }
      (conversations)
    }
  }

  /**
   * Clears the history of every private thread but keeps the threads, and returns all of them
   * converted.
   */
  fun clearChatHistory(): LiveData<Result<List<UIConversation>?>> {
    return runAsync {
      Timber.tag(ChatHelper.TAG).d("Deleted Thread")
      val threads = conversationsRepository.getPrivateThreads(ThreadType.Private)
      for (thread in threads) {
        MyStorageManager.shared().clearChatHistory(thread)
      }
      threads.map {
        (UIConversation.convert(it))
      }
    }
  }

  /**
   * Invalidating makes the paged list reload through conversationsFactory. Nothing happens when no
   * list has been built yet.
   */
  open fun invalidateDataSource() {
    conversationsLiveData?.value?.dataSource?.invalidate()
  }

  fun getMessagesMatching(text: String?): LiveData<Result<List<UIBaseMessage>?>> {
    // A null or empty search returns a failed result at once, without querying.
    return if(text == null || text.isEmpty()) {
      MutableLiveData<Result<List<UIBaseMessage>?>>().apply {
        value = Result(false, null, "Empty search string")
      }
    } else {
      runAsync {
        val messages = conversationsRepository.getMessagesMatching(text)
        val searchText = text

        messages.map {
          val msg = ChatHelper.getConvertedMessage(it)
          msg.highlightedText = searchText
          (msg)
        }
      }
    }
  }

  fun getGroupInfo(roomJid: String) : LiveData<Result<HashMap<String, String>>> {
    return runAsync { conversationsRepository.getGroupInfo(roomJid).blockingGet() }
  }

  fun getGroupOccupants(roomJid: String): LiveData<Result<List<UIUser>>> {
    return runAsync {
      val occupants = conversationsRepository.getGroupOccupants(roomJid).blockingGet()

      occupants.keys.map {
        val userEntityId = it.asBareJid().toString()
        var user = ChatSDK.currentUser().takeIf { it.entityID == userEntityId } ?: null // returns null if value was not current user
        // A member is looked up in this order: current user, then friends, contacts and blocked
        // users, and finally the vCard. A user found only through the vCard is stored as a
        // contact.
        user = user ?: MyStorageManager.shared().getContactByTypeAndEntityId(ConnectionType.Friend, userEntityId)
        user = user ?: MyStorageManager.shared().getContactByTypeAndEntityId(ConnectionType.Contact, userEntityId)
        user = user ?: MyStorageManager.shared().getContactByTypeAndEntityId(ConnectionType.Blocked, userEntityId)
        user = user ?: XMPPManager.shared().userManager.updateUserFromVCardQuick(it.asBareJid()).apply {
          ChatSDK.currentUser().addContact(this, ConnectionType.Contact)
        }
        // This throws if the lookup chain produced a user that cannot be converted.
        val convertedUser = UIUser.convert(user)!!
        convertedUser.roleInGroup = ChatHelper.getRoleInGroup(occupants.getValue(it).name)
        (convertedUser)
      }
    }
  }

  fun getRecentMessages(threadId: Long, maxCount: Int): LiveData<Result<ArrayList<Message>?>> {
    return runAsync { ArrayList(conversationsRepository.getRecentMessages(threadId, maxCount)) }
  }

  fun getThreadsMatching(text: String?): LiveData<Result<List<UIConversation>?>> {
    // With no search text, this falls back to the full private thread list, including its filter.
    return if(text == null || text.isEmpty()) {
      getThreads(ThreadType.Private)
    } else {
      runAsync {
        val threads = conversationsRepository.getThreadsMatching(text)
        val searchText = text
        threads.map {
          (UIConversation.convert(it, searchText))
        }
      }
    }
  }

  fun getThreads(threadType: Int): LiveData<Result<List<UIConversation>?>> {
    return runAsync {
      // Group threads are always listed, other threads only when they have messages
      val threads = conversationsRepository.getPrivateThreads(threadType).filter {
        it.type == ThreadType.PrivateGroup || it.messages.isNotEmpty()
      }
      threads.map {
        (UIConversation.convert(it))
      }
    }
  }

  /**
   * Runs the count query on the calling thread.
   */
  fun getUnreadThreadCountSync(): Int {
    return conversationsRepository.getUnreadThreadCount()
  }

  fun getThreadLastMessageUpdatedLiveData(): LiveData<UIConversation> {
    return eventsRepository.getThreadLastMessageUpdatedLiveData()
  }

  fun getThreadChangeLiveData(): LiveData<UIConversation> {
    return eventsRepository.getThreadChangeLiveData()
  }

  fun getUserMetaUpdatedLiveData(): LiveData<UIUser> {
    return eventsRepository.getUserMetaUpdateLiveData()
  }

  fun getProfileSwitchLiveData(): LiveData<Boolean> {
    return eventsRepository.getProfileSwitchLiveData()
  }

  fun getMessageRemovedLiveData(): LiveData<UIConversation> {
    return eventsRepository.getMessageRemovedLiveData()
  }

  fun getReadReceiptsLiveData(): LiveData<UIConversation> {
    return eventsRepository.getReadReceiptUpdateLiveData()
  }

  /**
   * conversationsLiveData stays null until this block has run, so invalidateDataSource does
   * nothing before then. The returned conversation is an empty placeholder.
   */
  open fun setupViewModel(threadType: Int): LiveData<Result<UIConversation>> {
    return runAsync {
      conversationsFactory = ConversationsDataSourceFactory(conversationsRepository, pageTracker)

      conversationsLiveData = LivePagedListBuilder(conversationsFactory, pagedListConfig).build()

      val conversation: UIConversation = UIConversation()
      (conversation)
    }
  }

  fun getArchivedMessages(threadEntityId: String): MutableLiveData<JobResult<Boolean>> {
    val messageArchiveMutableLiveData = MutableLiveData<JobResult<Boolean>>()

    messageArchiveMutableLiveData.postValue(JobResult(JobStatus.Complete, true))

    return messageArchiveMutableLiveData
  }

  fun getArchivedGroupMessages(roomJid: String): MutableLiveData<JobResult<Boolean>> {
    return MessageArchivePuller.getArchivedGroupMessages(roomJid)
  }

  fun createMongooseGroupThread(title: String, subject: String, imagePath: String?, userIds: List<Long>): MutableLiveData<Result<UIConversation>> {
    val uiConversationMutableLiveData = MutableLiveData<Result<UIConversation>>()

    // Upload updates arrive while the upload is running, so only the final one, where
    // uploadInProgress is false, creates the group.
    conversationsRepository.uploadImage(imagePath).subscribeOn(Schedulers.io()).doOnNext {
      if(!it.uploadInProgress) {
        Timber.tag(TAG).d("createMongooseGroupThread")

        // The group is created even when the upload fails, in which case it.url may carry no image
        // address.
        if(!it.uploadSuccessful) { // Failed to upload image, the group is created anyway
          Timber.tag(TAG).d("Unable to upload picture: %s", it.errorMessage)
        }

        // Observing on the main thread lets the callbacks below set the LiveData value directly
        // rather than posting it.
        conversationsRepository.createMongooseGroupThread(title, subject, it.url, userIds).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()) .subscribe({ thread ->
          Timber.tag(TAG).d("Thread Id: %s", thread.entityID)

          // A new group starts unmuted.
          thread.setMetaValue("isMuted", "0")
          thread.update()

          val uiConversation = UIConversation.convert(thread)
          uiConversationMutableLiveData.value = Result(true, uiConversation, null)

        },{
          Timber.tag(TAG).d(it)
          uiConversationMutableLiveData.value = Result<UIConversation>().failure()
        })
      }

    }.subscribe()

    return uiConversationMutableLiveData
  }

  fun updateGroupImage(roomJid: String, imagePath: String?): MutableLiveData<Result<String>> {
    val resultLiveData = MutableLiveData<Result<String>>()

    // This block runs on the io scheduler, so results must be delivered with postValue.
    conversationsRepository.uploadImage(imagePath).subscribeOn(Schedulers.io()).doOnNext {
      if(!it.uploadInProgress) {

        if(!it.uploadSuccessful || it.url.isNullOrEmpty()) { // Failed to upload image, report the error
          resultLiveData.postValue(Result(false, null, "Unable to upload group photo: ${it.errorMessage}"))
        } else {
          // The room configuration is updated on the server first; only then is the local group
          // thread refreshed.
          conversationsRepository.updateGroupInfo(roomJid, null, null, hashMapOf("imageurl" to it.url.toString()))
                  .andThen(conversationsRepository.updateGroupThread(roomJid, null, null))
                  .subscribe {
                    resultLiveData.postValue(Result(true, "Saved changes successfully"))
                  }
        }
      }
    }.subscribe()

    return resultLiveData
  }

  fun updateMembers(roomJid: String, added: List<UIUser>?, removed: List<UIUser>?): LiveData<Result<String>> {
    return runAsync {
      // The steps run in order: add, then remove, then refresh the local thread. If a step fails,
      // blockingGet throws and the later steps are skipped.
      conversationsRepository.addMembers(roomJid, added)
          .andThen(conversationsRepository.removeMembers(roomJid, removed))
          .andThen(conversationsRepository.updateGroupThread(roomJid, added, removed))
          .blockingGet()

      ("Members list updated successfully")
    }
  }

  fun updateGroupThread(roomJid: String, added: List<UIUser>?, removed: List<UIUser>?): LiveData<Result<String>> {
    return runAsync {
      conversationsRepository.updateGroupThread(roomJid, added, removed).blockingGet()

      ("Conversation updated successfully")
    }
  }

  fun updateGroupInfo(roomJid: String, roomName: String?, roomSubject: String?, customConfig: HashMap<String, String>?): LiveData<Result<String>> {
    return runAsync {
      conversationsRepository.updateGroupInfo(roomJid, roomName, roomSubject, customConfig)
          .andThen(conversationsRepository.updateGroupThread(roomJid, null, null))
          .blockingGet()

      ("Saved changes successfully")
    }
  }

  /**
   * Returns the conversations that were passed in, not the threads found. A conversation with no
   * entityID throws.
   */
  fun deleteThreads(conversations: List<UIConversation>): LiveData<Result<List<UIConversation>?>> {
    return runAsync {
      val entityIds = conversations.map { it.entityID!! }.toList()
      val threads = conversationsRepository.getThreadsByEntityIds(entityIds)
      threads.map { conversationsRepository.deleteThread(it) }

      (conversations)
    }
  }

  fun fetchOrCreateConversation(userEntityId: String, threadType: Int): LiveData<Result<UIConversation>> {
    return runAsync {
      // A group thread is only read from local storage, and a missing one throws. For any other
      // type, createThread is called.
      if (threadType == ThreadType.PrivateGroup) {
        val thread = chatMessagesRepository.getThreadByTypeAndIdFromLocalStorage(threadType, userEntityId)!!
        (UIConversation.convert(thread))
      } else {
        val thread = conversationsRepository.createThread(userEntityId).blockingGet()
        (UIConversation.convert(thread))
      }
    }
  }

  /**
   * Blocks the calling thread until the thread is loaded or created.
   */
  fun fetchOrCreateConversationBlocking(userEntityId: String, threadType: Int): UIConversation {
    return if (threadType == ThreadType.PrivateGroup) {
      val thread = chatMessagesRepository.getThreadByTypeAndIdFromLocalStorage(threadType, userEntityId)!!
      UIConversation.convert(thread)
    } else {
      val thread = conversationsRepository.createThread(userEntityId).blockingGet()
      UIConversation.convert(thread)
    }
  }

  fun leaveThread(conversation: UIConversation): LiveData<Result<UIConversation>> {
    return runAsync {
      conversationsRepository.leaveThread(conversation.entityID!!).blockingGet()

      (conversation)
    }
  }

  /**
   * Mute metadata is set on the UI conversations first, then on the stored threads. mutable must
   * be non-null when action is 1. Any other action only saves each thread again.
   */
  fun muteAction(conversations: List<UIConversation>, mutable: Mutable?, action: Int): LiveData<Result<List<UIConversation>?>> {
    return runAsync {
      val ids = conversations.map {
        ChatHelper.setConversationMuteMeta(it, mutable)
        it.entityID!!
      }
      val threads = conversationsRepository.getThreadsByEntityIds(ids)
      threads.map {
        // 1 mutes the thread, 2 unmutes it
        when (action) {
          1 -> ChatHelper.setThreadMuteMeta(it, mutable!!)
          2 -> ChatHelper.setThreadUnMuteMeta(it)
        }
        it.update()
      }

      (conversations)
    }
  }

  fun loadUnreadThreadCount() {
    // The count is delivered through unreadThreadCount rather than returned.
    runAsync(_unreadThreadCount) { conversationsRepository.getUnreadThreadCount() }
  }

  internal fun sendSystemMessage(message: String, type: SystemMessageType, threadEntityId: String, threadType: Int): MutableLiveData<Result<Message>> {
    // The thread is looked up for the current user and may be absent.
    val thread = StorageManager.shared().fetchThreadWithEntityID(threadEntityId, ChatHelper.getCurrentUser()?.entityID, threadType)
    return chatMessagesRepository.sendSystemMessage(message, type, thread)
  }
}
