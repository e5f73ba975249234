/*
 * Loads departure cities into SearchCityFragment from the route listing result: progress shows a
 * dialog, and an unconsumed successful result with data is stored and rendered once.
 */
package com.nortenix.busticketing.extensions

import androidx.lifecycle.Observer
import com.nortenix.busticketing.loadData
import com.nortenix.busticketing.model.RoutesResponse
import com.nortenix.busticketing.fragment.SearchCityFragment
import com.nortenix.common.viewmodel.ApiResultUIModel

class SearchCityFragmentLoadCitiesObserver1(
  val fragment: SearchCityFragment
) : Observer<ApiResultUIModel<List<RoutesResponse>?>> {
  override fun onChanged(it: ApiResultUIModel<List<RoutesResponse>?>) {
    val result = it
    val showSuccess = result.showSuccess
    when {
      result.showProgress -> fragment.showProgressDialog()
      showSuccess != null && !showSuccess.consumed -> {
        fragment.hideProgressDialog()
        result.showSuccess?.consume()?.let {
          if (it.success && it.data != null) {
            val cities = it.data as List<Nothing>
            // The same list goes to data, to departures and to loadData, so the shown list and the
            // saved departures start out identical; a failed result changes nothing and shows no
            // error dialog.
            fragment.data = cities
            fragment.departures = cities
            fragment.loadData(cities)
          }
        }
      }
    }
  }
}
