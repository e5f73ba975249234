/*
 * Builds the observers for the departure and arrival city fetches, and runs the name filter on a
 * query. Each call creates a new instance.
 */
package com.nortenix.busticketing.extensions

import com.nortenix.busticketing.fragment.SearchCityFragment
import com.nortenix.busticketing.fragment.SearchCityFragmentNameFilter

fun SearchCityFragment.departuresObserver() =
    SearchCityFragmentLoadCitiesObserver1(this)

fun SearchCityFragment.arrivalsObserver() =
    SearchCityFragmentLoadCitiesObserver2(this)

fun SearchCityFragment.filterCities(query: String) = SearchCityFragmentNameFilter(this).accept(query)
