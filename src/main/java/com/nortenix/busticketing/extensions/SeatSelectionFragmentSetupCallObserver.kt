/*
 * Fills SeatSelectionFragment's seat plan from the seat layout result: progress shows a dialog,
 * and an unconsumed result carrying data sets allSeats to its busSeats and then calls
 * arrangeSeatsClassWise with null.
 */
package com.nortenix.busticketing.extensions

import androidx.lifecycle.Observer
import com.nortenix.busticketing.arrangeSeatsClassWise
import com.nortenix.busticketing.fragment.SeatSelectionFragment
import com.nortenix.busticketing.model.SeatPlanResponse
import com.nortenix.common.viewmodel.ApiResultUIModel

class SeatSelectionFragmentSetupCallObserver(
  val fragment: SeatSelectionFragment
) : Observer<ApiResultUIModel<SeatPlanResponse?>> {
  override fun onChanged(it: ApiResultUIModel<SeatPlanResponse?>) {
    val result = it
    val showSuccess = result.showSuccess
    when {
      result.showProgress -> fragment.showProgressDialog()
      showSuccess != null && !showSuccess.consumed -> {
        fragment.hideProgressDialog()
        result.showSuccess?.consume()?.let {
          // Only data is checked here, not the success flag, and no error dialog is shown for any
          // result.
          if (it.data != null) {
            fragment.allSeats = it.data?.busSeats
            fragment.arrangeSeatsClassWise(null)
          }
        }
      }
    }
  }
}
