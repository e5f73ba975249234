/*
 * Feeds the fragment's prediction list from the remote user search: a progress state shows a
 * single "Searching" entry, a successful non-empty result shows the users, and any other consumed
 * result shows "Not Found!". Strings and user records share one list handed to
 * contactsPredictionsAdapter.
 */
package com.nortenix.app.kotlin.paycontact.extension

import androidx.lifecycle.Observer

import com.nortenix.app.kotlin.paycontact.fragment.QuickPaySearchFragment
import com.nortenix.common.reObserve
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.ListingResponse

fun QuickPaySearchFragment.setupCalls() {
    contactsViewModel.searchUsers.reObserve(this, Observer {
        val predictionList: ArrayList<Any> = ArrayList()
        if (it.showProgress) {
            predictionList.add("Searching")
            contactsPredictionsAdapter?.setPredictionResults(predictionList)
        } else if (it.showSuccess != null && !it.showSuccess!!.consumed) {
            val result = it.showSuccess!!.consume()
            if (result != null) {
                if (result.success && result.data != null && (result.data as ListingResponse<UserInfo>).recordList != null && (result.data as ListingResponse<UserInfo>).recordList!!.isNotEmpty()) {
                    // totalCount, not the returned list size, decides truncation: totalCount 5
                    // yields two records plus "View More", three entries in all.
                    if ((result.data as ListingResponse<UserInfo>).totalCount > 2) {
                        predictionList.addAll((result.data as ListingResponse<UserInfo>).recordList?.take(2) ?: listOf())
                        predictionList.add("View More")
                    } else {
                        predictionList.addAll((result.data as ListingResponse<UserInfo>).recordList!!)
                    }
                    // searchType is passed only with real results; placeholder lists are set
                    // without it.
                    contactsPredictionsAdapter?.setPredictionResults(predictionList, searchType)
                } else {
                    contactsPredictionsAdapter?.setPredictionResults(
                        arrayListOf(
                            "Not Found!"
                        )
                    )
                }
            }
        }
    })
}
