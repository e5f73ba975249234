/*
 * Unlike the view action, which passes null, this passes the saved-confirmation string to
 * requestMonthStatement; the same month statement is requested either way.
 */
package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xwray.groupie.Item;

/**
 * Download: the sheet closes and the month's statement is saved, with a word that it was.
 */
public final class WalletStatementActivityClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final WalletStatementActivity activity;
    public final Item item;


    /**
     * The item must be a MonthlyStatementItem, or the cast in onClick throws ClassCastException.
     */
    public WalletStatementActivityClickListener2(BottomSheetDialog bottomSheetDialog, WalletStatementActivity walletStatementActivity, Item item) {
        this.dialog = bottomSheetDialog;
        this.activity = walletStatementActivity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first, so the sheet closes even if the request throws.
        dialog.dismiss();
        activity.requestMonthStatement(((MonthlyStatementItem) item).getMonthlyStatement(), activity.getString(com.nortenix.app.R.string.wallet_statement_saved));
    }
}
