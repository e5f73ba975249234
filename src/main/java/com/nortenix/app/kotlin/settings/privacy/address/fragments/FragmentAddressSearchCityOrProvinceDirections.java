/*
 * Supplies navigation actions out of the city-or-province search screen: a fixed action to the
 * house-number screen and the main-fragment action shared with the other address screens.
 */
package com.nortenix.app.kotlin.settings.privacy.address.fragments;

import com.nortenix.app.R;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;

public class FragmentAddressSearchCityOrProvinceDirections {

    @NonNull
    public static NavDirections actionSearchCityOrProvinceToHouseNumberFragment() {
        // Leads the opposite way to
        // HouseNumberFragmentDirections.actionHouseNumberFragmentToSearchCityOrProvince; the
        // action has an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_searchCityOrProvince_to_houseNumberFragment);
    }

    @NonNull
    public static NavDirections mainFragment() {
        return R$style.mainFragment();
    }

    private FragmentAddressSearchCityOrProvinceDirections() {

    }
}
