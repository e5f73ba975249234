package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xwray.groupie.Item;

/**
 * View: the sheet closes and the month's statement is fetched and opened.
 */
public final class WalletStatementActivityClickListener1 implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final WalletStatementActivity activity;
    public final Item item;


    /**
     * The constructor order differs from the observers: the dialog comes first and the activity
     * second, matching fields dialog and activity.
     */
    public WalletStatementActivityClickListener1(BottomSheetDialog bottomSheetDialog, WalletStatementActivity walletStatementActivity, Item item) {
        this.dialog = bottomSheetDialog;
        this.activity = walletStatementActivity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.requestMonthStatement(((MonthlyStatementItem) item).getMonthlyStatement(), null);
    }
}
