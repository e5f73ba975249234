package com.nortenix.busticketing.extensions

import androidx.lifecycle.Observer
import com.nortenix.busticketing.loadData
import com.nortenix.busticketing.model.BusTicketServiceModel
import com.nortenix.busticketing.fragment.ServiceListingFragment
import com.nortenix.common.viewmodel.ApiResultUIModel

class ServiceListingFragmentSetupCallsObserver(
  val `$this_setup`: ServiceListingFragment
) : Observer<ApiResultUIModel<List<BusTicketServiceModel>?>> {
  override fun onChanged(it: ApiResultUIModel<List<BusTicketServiceModel>?>) {
    val result = it
    val showSuccess = result.showSuccess
    when {
      result.showProgress -> `$this_setup`.showProgressDialog()
      showSuccess != null && !showSuccess.consumed -> {
        `$this_setup`.hideProgressDialog()
        result.showSuccess?.consume()?.let {
          // A success with null data takes the error branch and shows the returned error message.
          if (it.success && it.data != null) {
            val services = it.data as List<Nothing>
            // The same list is stored in both data and services before loading, so the two never
            // differ after a fetch.
            `$this_setup`.data = services
            `$this_setup`.services = services
            `$this_setup`.loadData(services)
          } else {
            `$this_setup`.showErrorDialog(message = it.errorMessage)
          }
        }
      }
    }
  }
}
