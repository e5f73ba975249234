/*
 * Shows available bus services in ServiceListingFragment from the service listing result: progress
 * shows a dialog, an unconsumed success with data is stored in both data and services and passed
 * to loadData, and any other consumed result shows its error message.
 */
package com.nortenix.busticketing.extensions

import androidx.lifecycle.Observer
import com.nortenix.busticketing.loadData
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.fragment.ServiceListingFragment
import com.nortenix.common.viewmodel.ApiResultUIModel

class ServiceListingFragmentSetupCallsObserver(
  val fragment: ServiceListingFragment
) : Observer<ApiResultUIModel<List<BusTicketServiceModel>?>> {
  override fun onChanged(it: ApiResultUIModel<List<BusTicketServiceModel>?>) {
    val result = it
    val showSuccess = result.showSuccess
    when {
      result.showProgress -> fragment.showProgressDialog()
      showSuccess != null && !showSuccess.consumed -> {
        fragment.hideProgressDialog()
        result.showSuccess?.consume()?.let {
          if (it.success && it.data != null) {
            val services = it.data as List<Nothing>
            fragment.data = services
            fragment.services = services
            fragment.loadData(services)
          } else {
            // This branch also runs for a success whose data is null.
            fragment.showErrorDialog(message = it.errorMessage)
          }
        }
      }
    }
  }
}
