package com.nortenix.busticketing.extensions

import com.nortenix.busticketing.fragment.SearchCityFragment
import com.nortenix.busticketing.fragment.SearchCityFragmentNameFilter

fun SearchCityFragment.departuresObserver() =
    _LambdaSearchCityFragment_LoadCitiesKtfQm3u5MH_3bBFQCtQi5aj9UtLys(this)

fun SearchCityFragment.arrivalsObserver() =
    _LambdaSearchCityFragment_LoadCitiesKt31DDV0Y9kQbYT0PsULmwEyTmOVY(this)

fun SearchCityFragment.filterCities(query: String) = SearchCityFragmentNameFilter(this).accept(query)
