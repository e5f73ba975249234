/*
 * Exposes the same how-to-operate directions as the other bank screens, delegating fully to
 * R$style.actionHowToOperate.
 */
package com.nortenix.app.kotlin.bank.fragment;

import androidx.navigation.NavDirections;

import com.microblink.library.R$style;

public class BankLocationDetailsFragmentDirections {
    private BankLocationDetailsFragmentDirections() {
    }

    public static NavDirections actionHowToOperate() {
        return R$style.actionHowToOperate();
    }
}
