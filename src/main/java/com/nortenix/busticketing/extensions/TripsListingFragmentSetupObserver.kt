/*
 * Fills TripsListingFragment's Groupie adapter from the trips result: progress shows a dialog, and
 * an unconsumed successful result replaces the adapter's contents with one TripItem per trip and
 * keeps the raw list in allTrips.
 */
package com.nortenix.busticketing.extensions

import androidx.lifecycle.Observer
import com.nortenix.busticketing.fragment.TripsListingFragment
import com.nortenix.busticketing.groupie.TripItem
import com.nortenix.busticketing.model.TripsResponse
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class TripsListingFragmentSetupObserver(
  val fragment: TripsListingFragment
) : Observer<ApiResultUIModel<List<TripsResponse>?>> {
  override fun onChanged(t: ApiResultUIModel<List<TripsResponse>?>) {
    val result = t
    val showSuccess = result.showSuccess
    when {
      result.showProgress -> fragment.showProgressDialog()
      showSuccess != null && !showSuccess.consumed -> {
        fragment.hideProgressDialog()
        result.showSuccess?.consume()?.let {
          if (it.success) {
            // Clearing first keeps a new result from stacking its rows under the old ones; an
            // empty adapter skips the clear.
            if (fragment.mAdapter.itemCount > 0) {
              fragment.mAdapter.clear()
            }
            val mAdapter: GroupAdapter<ViewHolder> = fragment.mAdapter
            val trips = it.data
            // allTrips is set even when data is null; in that case the mapping is skipped and the
            // adapter stays empty.
            fragment.allTrips = trips
            trips?.map { response ->
              TripItem(response)
            }?.toMutableList()?.let { items ->
              mAdapter.addAll(items)
            }
          }
        }
      }
    }
  }
}
