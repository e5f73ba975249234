/*
 * Lists the actions reachable from the house-number screen: one to address autocomplete, one to
 * city-or-province search, and the main-fragment action shared with the other address screens.
 */
package com.nortenix.app.kotlin.settings.privacy.address.fragments;

import com.nortenix.app.R;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;

public class HouseNumberFragmentDirections {

    @NonNull
    public static NavDirections actionHouseNumberFragmentToAutoCompleteAddress() {
        // Action-only directions carry an empty argument bundle, so the autocomplete screen
        // receives nothing from this call.
        return new ActionOnlyNavDirections(R.id.action_houseNumberFragment_to_autoCompleteAddress);
    }

    @NonNull
    public static NavDirections actionHouseNumberFragmentToSearchCityOrProvince() {
        // Counterpart of the search screen's action back to house number, letting the user move
        // between the two screens.
        return new ActionOnlyNavDirections(R.id.action_houseNumberFragment_to_searchCityOrProvince);
    }

    @NonNull
    public static NavDirections mainFragment() {
        return R$style.mainFragment();
    }

    private HouseNumberFragmentDirections() {

    }
}
