/*
 * Loads a chip-in's details into a LiveData, first from local storage and then from the server
 * through the injected repository. A shared instance holds the repository, and each call starts
 * its own coroutine on the IO dispatcher in the caller's lifecycle scope.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.chipin

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.chip.models.ChipInDetailModel
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class ChipInItemHelper : KoinComponent {

  companion object {
    val instance = ChipInItemHelper()
  }

  val TAG = ChipInItemHelper::class.java.simpleName
  val chipInRepository by inject<ChipInRepository>()

  fun getChipInDetailsLiveData(context: Context, model : ChipInDetailModel): LiveData<Result<ChipInDetailResponse>>{
    val liveData = MutableLiveData<Result<ChipInDetailResponse>>()

    (context as? LifecycleOwner)?.let {
      it.lifecycleScope.launch(Dispatchers.IO) {
        // Post the cached chip-in first, then the fresh one from the server
        runCatching {
          // A null chipInId throws here, and runCatching catches it, so nothing is posted.
          NorteNixStorageManager.shared().getChipInById(model.chipInId!!)?.let { chipInDetail ->
            liveData.postValue(Result(true, chipInDetail, null))
          }

          val response  = chipInRepository.getChipInDetailSync(model , CommonSharedPrefUtils.userAccessToken )
          // A failed or empty response is neither saved nor posted, so observers keep the cached
          // value if there was one.
          if(response.success  && response.data != null) {
            NorteNixStorageManager.shared().saveChipIn(response.data!!)
            liveData.postValue(response)
          }
        }.let { result ->
          Timber.tag(TAG).d(result.exceptionOrNull())
        }
      }
    }
    return liveData
  }

}
