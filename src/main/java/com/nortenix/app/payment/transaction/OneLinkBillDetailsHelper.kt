/*
 * Delivers a bill for a map id through LiveData, reading a cached copy first and calling the
 * repository when the cache rule below asks for it. A fetched bill is stamped with the map id,
 * saved through the storage manager and posted; if the fetch fails, the cached copy is posted
 * instead. Work runs on the IO dispatcher in a fresh scope, so the LiveData is returned empty and
 * filled later. No value is posted if both sources come up empty or an exception occurs.
 */
package com.nortenix.app.payment.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.onelink.repository.OneLinkRepository
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.common.activity.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

object OneLinkBillDetailsHelper : KoinComponent {

    private val oneLinkRepository: OneLinkRepository by inject()
    private val TAG = OneLinkBillDetailsHelper::class.java.simpleName

    fun getOneLinkBillDetails(mapId: String): LiveData<Event<OneLinkBill>> {
        val data = MutableLiveData<Event<OneLinkBill>>()
        // Creates a new scope for each call that is not tied to any lifecycle, so nothing cancels
        // this work once it has started.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            runCatching {
                val localOneLinkBill = NorteNixStorageManager.shared().getOneLinkBillByMapId(mapId)
                // Only a cached bill that is not payable and has a server due date skips the
                // network. A payable bill, or a bill not cached, is always refetched.
                if (localOneLinkBill?.isPayable() == false && localOneLinkBill.serverDueDate != null) {
                    data.postValue(Event(localOneLinkBill))
                } else {
                    val oneLinkResult = oneLinkRepository.getBillByMapId(mapId)
                    if (oneLinkResult.success && oneLinkResult.data != null) {
                        oneLinkResult.data!!.mapId = mapId
                        NorteNixStorageManager.shared().saveOneLinkBill(mapId, (oneLinkResult.data!!))
                        data.postValue(Event(oneLinkResult.data!!))
                    } else if (localOneLinkBill != null) {
                        // Fallback for a failed fetch: for example, a cached payable bill whose
                        // refresh failed is still shown.
                        data.postValue(Event(localOneLinkBill))
                    } else {
                        Timber.tag(ChatHelper.TAG).d(oneLinkResult.errorMessage)
                    }
                }
            }.onFailure {
                Timber.tag(TAG).d(it)
            }
        }
        return data
    }
}
