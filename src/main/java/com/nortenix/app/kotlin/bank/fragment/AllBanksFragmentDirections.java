/*
 * Offers one navigation action, whose directions come entirely from R$style.actionHowToOperate in
 * the library package.
 */
package com.nortenix.app.kotlin.bank.fragment;

import androidx.navigation.NavDirections;

import com.microblink.library.R$style;

public class AllBanksFragmentDirections {
    private AllBanksFragmentDirections() {
    }

    public static NavDirections actionHowToOperate() {
        return R$style.actionHowToOperate();
    }
}
