/*
 * Adds group-chat actions on top of ConversationsViewModel: localized system messages for group
 * events, moving a member to owner, updating the admin list, and watching WorkManager jobs by tag.
 * Each system-message method builds one sentence from string resources and delegates to the
 * inherited sendSystemMessage with ThreadType.PrivateGroup. The two role-changing methods run a
 * repository call on the io scheduler and keep the subscription in the inherited disposables. They
 * return a fresh LiveData that stays empty until that call succeeds or fails.
 */
package com.nortenix.app.kotlin.chat.conversation.viewmodel

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager

import co.weldania.core.dao.Message
import co.weldania.core.interfaces.ThreadType

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.payment.domain.SearchUsersUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.api.UserInfoApiRepository
import com.nortenix.common.enums.SystemMessageType
import com.nortenix.common.model.Result

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jivesoftware.smackx.muclight.MUCLightAffiliation

/**
 * Every dependency is forwarded to the parent. Plain constructor parameters are not visible inside
 * member functions, so conversationsRepository in the methods below resolves to the inherited
 * member.
 */
class GroupChatViewModel(
        conversationsRepository: ConversationsRepository,
        eventsRepository: EventsRepository,
        chatMessagesRepository: ChatMessagesRepository,
        contactsRepository: ContactsRepository,
        paymentProfileApiRepository: PaymentProfileApiRepository,
        userInfoApiRepository: UserInfoApiRepository,
        searchUsersUseCase: SearchUsersUseCase

) : ConversationsViewModel(conversationsRepository, eventsRepository, chatMessagesRepository, contactsRepository, paymentProfileApiRepository, userInfoApiRepository, searchUsersUseCase) {

    /**
     * Uses the default WorkManager instance. The returned LiveData re-emits the list of every work
     * request carrying this tag whenever one of them changes state, and a tag with no work gives
     * an empty list.
     */
    fun getWorkerLiveDataByTag(tag: String): LiveData<List<WorkInfo>> {
        return WorkManager.getInstance().getWorkInfosByTagLiveData(tag)
    }

    /**
     * Pieces are joined with single spaces. For groupName "Team", the last piece is the group_name
     * resource formatted with "Team", placed after the user and created_group strings.
     */
    fun sendGroupCreatedMessage(resources: Resources, threadEntityId: String, groupName: String): MutableLiveData<Result<Message>> = sendSystemMessage(
            resources.getString(R.string.user)
                    + " "
                    + resources.getString(R.string.created_group)
                    + " "
                    + resources.getString(R.string.group_name, groupName),
            SystemMessageType.GroupCreated,
            threadEntityId,
            ThreadType.PrivateGroup

    )

    fun sendGroupImageChangedMessage(resources: Resources, threadEntityId: String): MutableLiveData<Result<Message>> = sendSystemMessage(
            resources.getString(R.string.user)
                    + " "
                    + resources.getString(R.string.changed_group_picture),
            SystemMessageType.GroupPictureChanged,
            threadEntityId,
            ThreadType.PrivateGroup
    )


    /**
     * usersAdded is passed as the format argument of the user resource, so all added users arrive
     * as one string from the caller.
     */
    fun sendGroupMemberAddedMessage(resources: Resources, threadEntityId: String, usersAdded: String): MutableLiveData<Result<Message>> = sendSystemMessage(
            resources.getString(R.string.user)
                    + " "
                    + resources.getString(R.string.added)
                    + " "
                    + resources.getString(R.string.user, usersAdded),
            SystemMessageType.GroupMemberAdded,
            threadEntityId,
            ThreadType.PrivateGroup

    )

    fun sendGroupMemberRemovedMessage(resources: Resources, threadEntityId: String, usersRemoved: String): MutableLiveData<Result<Message>> = sendSystemMessage(
            resources.getString(R.string.user)
                    + " "
                    + resources.getString(R.string.removed)
                    + " "
                    + resources.getString(R.string.user, usersRemoved),
            SystemMessageType.GroupMemberRemoved,
            threadEntityId,
            ThreadType.PrivateGroup

    )

    /**
     * Six pieces are joined in this order: user, changed_group_name, from, old name, to, new name.
     * Both names go through the group_name format, so they are rendered the same way.
     */
    fun sendGroupNameChangedMessage(resources: Resources, threadEntityId: String, oldGroupName: String, newGroupName: String): MutableLiveData<Result<Message>> = sendSystemMessage(
            resources.getString(R.string.user)
                    + " "
                    + resources.getString(R.string.changed_group_name)
                    + " "
                    + resources.getString(R.string.from)
                    + " "
                    + resources.getString(R.string.group_name, oldGroupName)
                    + " "
                    + resources.getString(R.string.to)
                    + " "
                    + resources.getString(R.string.group_name, newGroupName),
            SystemMessageType.GroupNameChanged,
            threadEntityId,
            ThreadType.PrivateGroup

    )

    fun sendUserLeftMessage(resources: Resources, threadEntityId: String): MutableLiveData<Result<Message>> = sendSystemMessage(
            resources.getString(R.string.user)
                    + " "
                    + resources.getString(R.string.left),
            SystemMessageType.GroupMemberLeft,
            threadEntityId,
            ThreadType.PrivateGroup

    )

    /**
     * entityID is force-unwrapped before the repository call, so a user without one throws
     * immediately instead of posting an error Result. On success a fixed confirmation string is
     * posted; on error the throwable's message is posted, which may be null.
     */
    fun transferOwnership(threadEntityId: String, uiUser: UIUser): MutableLiveData<Result<String>> {

         val modelLiveData = MutableLiveData<Result<String>>()
        disposables.add(conversationsRepository.changeAffiliation(threadEntityId, uiUser.entityID!!, MUCLightAffiliation.owner)
                            .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io()
                                )
                .subscribe({

                    modelLiveData.postValue(

                    Result(true,"Group owner changed successfully"))
                },
                        {
                            modelLiveData.postValue(Result(false, null, it.message))
                        }
                )
        )

        return modelLiveData

    }

    /**
     * admins is handed to the repository unchanged. The success Result carries only a fixed
     * message and none of the updated roles, so callers needing the new state must reload it.
     */
    fun updateAdmins(threadEntityId: String, admins: List<String>): MutableLiveData<Result<String>> {
        val modelLiveData = MutableLiveData<Result<String>>()

        disposables.add(conversationsRepository.updateAdmins(threadEntityId, admins)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io()
                            )
                .subscribe({

                modelLiveData.postValue(
                        Result(true, "Role changed successfully")
                )
            },
                {
                    modelLiveData.postValue(Result(false,null,it.message))
                }
        )
        )

        return modelLiveData
    }
}
