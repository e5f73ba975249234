/*
 * Filters the fragment's loaded routes by name prefix for each query string and reloads the
 * fragment's adapter with the matches.
 */
package com.nortenix.busticketing.fragment

import com.nortenix.busticketing.loadData
import com.nortenix.busticketing.model.RoutesResponse
import io.reactivex.functions.Consumer
import java.util.ArrayList

class SearchCityFragmentNameFilter(private val fragment: SearchCityFragment) :
    Consumer<String> {
    override fun accept(query: String) {
        // Stays null when the fragment has no data, so loadData then gets null rather than an
        // empty list.
        var queriedData: ArrayList<RoutesResponse>? = null
        fragment.data?.let { data ->
            queriedData = ArrayList()
            for (city in data) {
                // Case-insensitive prefix test: query "ka" keeps "Kandy" but not "Akuressa", and
                // an empty query keeps every route.
                if ((city as RoutesResponse).name.startsWith(query, true)) {
                    queriedData!!.add(city as RoutesResponse)
                }
            }
        }
        val itemCount = fragment.mAdapter.itemCount
        // Old rows are removed first so the filtered list replaces them instead of being appended.
        if (itemCount > 0) fragment.mAdapter.clear()
        fragment.loadData(queriedData)
    }
}
