/*
 * Turns API result UI models into a progress dialog, a rendered detail or an error dialog on the
 * received-detail screen.
 */
package com.nortenix.app.kotlin.chip

import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.common.viewmodel.ApiResultUIModel

import androidx.lifecycle.Observer

class ChipInReceivedDetailActivityObserver(@JvmField val activity: ChipInReceivedDetailActivity) :
    Observer<Any> {

    /** The chip-in detail read from the server: shown on success, its error otherwise. */
    override fun onChanged(value: Any) {
        // A value that is not an ApiResultUIModel throws ClassCastException here.
        val uiModel = value as ApiResultUIModel<*>
        // Progress wins: while it is set, any pending success event is left unconsumed.
        if (uiModel.showProgress) {
            activity.showProgressDialog()
        } else if (uiModel.showSuccess?.consumed == false) {
            activity.hideProgressDialog()
            // consume() marks the event handled; a null result skips both rendering and the error
            // dialog.
            uiModel.showSuccess?.consume()?.let { result ->
                if (result.success) activity.renderViews(result.data as ChipInDetailResponse?)
                else activity.showErrorDialog(message = result.errorMessage)
            }
        }
    }
}
