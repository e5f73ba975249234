/*
 * Turns a remote room's details into a locally stored private group thread.
 * getRoomThreadByEntityID fetches the details, creates a Thread, sets its fields, then names it
 * and attaches users from getRoomOccupants before saving. getRoomOccupants matches each
 * participant to a contact or the current user, and otherwise fetches or creates a stored user.
 */
package com.nortenix.app.kotlin.mongoose.muclight

import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.mongoose.api.MongooseAPI
import com.nortenix.app.kotlin.mongoose.model.MongooseParticipant

import java.io.IOException
import java.util.Date

class RoomRestHelper {
    companion object {
        /**
         * Adds exactly one User per participant in input order, so duplicate participants repeat,
         * and a null list gives an empty result.
         */
        private fun getRoomOccupants(participants: List<MongooseParticipant>?): List<User> {
            val occupantsList: MutableList<User> = mutableListOf()
            participants?.forEach {
                var exist: Boolean = false
                for (user in ChatSDK.contact().contacts()) {
                    if (user.entityID == it.user) {
                        occupantsList.add(user)
                        exist = true
                        break
                    } else if (ChatSDK.currentUser().entityID == it.user) {
                        occupantsList.add(ChatSDK.currentUser())
                        exist = true
                        break
                    }
                }
                // Catches the current user when the contact list is empty, because the check
                // inside the loop only runs once per contact.
                if (!exist && ChatSDK.currentUser().entityID == it.user) {
                    occupantsList.add(ChatSDK.currentUser())
                    exist = true
                }
                if (!exist) {
                    // Participant is neither a contact nor the current user: create a local entry
                    val user = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, it.user)
                    // Throws when the participant's user is null, and at the call below that is
                    // caught so the thread is saved without users.
                    user.name =  ChatHelper.getJidLocalPart(it.user!!)
                    occupantsList.add(user)
                }
            }
            return occupantsList
        }

        @Throws(IOException::class)
        fun getRoomThreadByEntityID(threadEntityID: String): Thread? {
            // With no authenticated service the safe calls skip the request and the method returns
            // null.
            val mucService = MongooseAPI.instance.authenticatedService?.getMUCLightDetails(threadEntityID)
            val response =  mucService?.execute()
            // Comparing with true also treats a null response as failure.
            if (response?.isSuccessful == true) {
                val mucDetailsMongoose = response.body()
                if (mucDetailsMongoose != null) {
                    val thread: Thread = DaoCore.getEntityForClass(Thread::class.java)
                    // The entity is created first, and the field values set below are persisted
                    // only by updateEntity.
                    DaoCore.createEntity(thread)

                    thread.entityID = threadEntityID
                    thread.creatorEntityId = ChatHelper.getCurrentUser()?.entityID
                    thread.creationDate = Date()
                    thread.type = ThreadType.PrivateGroup
                    thread.setMetaValue("member", "true")
                    // A failure here is only logged, and the thread is still updated and returned.
                    try {
                        thread.name = mucDetailsMongoose.name
                        thread.addUsers(getRoomOccupants(mucDetailsMongoose.participants))
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }

                    DaoCore.updateEntity(thread)
                    return thread
                }
            }

            return null
        }
    }
}
