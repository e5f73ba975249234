/*
 * Offers one action for leaving the address location screen, the main-fragment action obtained
 * from R$style.mainFragment.
 */
package com.nortenix.app.kotlin.settings.privacy.address.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;

public class AddressLocationFragmentDirections {

    @NonNull
    public static NavDirections mainFragment() {
        return R$style.mainFragment();
    }

    private AddressLocationFragmentDirections() {

    }
}
