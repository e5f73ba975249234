/*
 * Observes the chip-in detail result from the activity's chip-in view model and opens the matching
 * detail screen. It shows the sent screen when the chip-in's creator is the current chat user and
 * the received screen otherwise. While the request loads a progress dialog is shown. Each success
 * event is consumed once, so a re-delivered value does not open the screen a second time.
 */
package com.nortenix.app.kotlin.notification.extension

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.ChipInReceivedDetailActivity
import com.nortenix.app.kotlin.chip.ChipInSentDetailActivity
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.notification.NotificationsActivity
import com.nortenix.common.reObserve
import com.nortenix.common.viewmodel.ApiResultUIModel

fun NotificationsActivity.setupChipInDetail() {
    chipInViewModel.chipInDetail.reObserve(this, Observer { uiModel ->
        if (uiModel.showProgress) {
            showProgressDialog()
        } else if (uiModel.showSuccess?.consumed == false) {
            hideProgressDialog()
            uiModel.showSuccess?.consume()?.let { result ->

                if ((result.data as ChipInDetailResponse?)?.creatorId == ChatHelper.getCurrentUserJidLocalPart()) {
                    startActivity(
                        Intent(this, ChipInSentDetailActivity::class.java).apply {
                            putExtra(ChipInSentDetailActivity.EXTRA_CHIP_IN_REPONSE, result.data as Parcelable?)
                        }
                    )
                } else {
                    startActivity(
                        Intent(
                            this,
                            ChipInReceivedDetailActivity::class.java
                        ).apply {
                            putExtra(ChipInReceivedDetailActivity.EXTRA_CHIP_IN_REPONSE, result.data as Parcelable?)
                        }
                    )

                }

            }
        }
    })
}
