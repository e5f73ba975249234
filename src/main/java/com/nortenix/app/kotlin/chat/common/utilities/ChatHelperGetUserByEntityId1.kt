/*
 * Looks up a user by entity id with a blocking call and posts the outcome to LiveData. On success
 * the stored user is converted into its UI model.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import androidx.lifecycle.MutableLiveData
import co.weldania.core.dao.User
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.model.Result

class ChatHelperGetUserByEntityId1(
    private val entityId: String,
    private val result: MutableLiveData<Result<UIUser>>
) {
    fun invoke() {
        ChatHelper.getUserByEntityIdSynchronous(entityId).also {
            // A success that carries null data is reported as a failure instead of being posted as
            // an empty user.
            if (it.success && it.data != null) {
                result.postValue(Result(true, UIUser.convert(it.data as User)))
            } else {
                result.postValue(it.failure())
            }
        }
    }
}
