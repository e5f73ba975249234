/*
 * Supplies navigation actions out of the address list screen: one fixed action to the house-number
 * screen and a main-fragment action built elsewhere.
 */
package com.nortenix.app.kotlin.settings.privacy.address.fragments;

import com.nortenix.app.R;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;

public class AddressListFragmentDirections {

    @NonNull
    public static NavDirections actionAddressListFragmentToHouseNumberFragment() {
        // ActionOnlyNavDirections carries an empty argument bundle, so the house-number screen
        // gets no arguments from this action.
        return new ActionOnlyNavDirections(R.id.action_addressListFragment_to_houseNumberFragment);
    }

    @NonNull
    public static NavDirections mainFragment() {
        // Delegates to R$style.mainFragment, the same call the other address Directions classes
        // make.
        return R$style.mainFragment();
    }

    /**
     * Private, so the class only holds static factories.
     */
    private AddressListFragmentDirections() {

    }
}
