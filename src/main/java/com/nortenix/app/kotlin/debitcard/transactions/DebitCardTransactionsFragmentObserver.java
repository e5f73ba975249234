/*
 * LiveData observer for a transaction-detail lookup. It first hides the host's progress dialog. It
 * then opens TransactionDetailActivity with the result's data as the "transaction" extra, or shows
 * an error dialog.
 */
package com.nortenix.app.kotlin.debitcard.transactions;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.base.BasePaymentActivity;
import com.nortenix.app.payment.transaction.ui.TransactionDetailActivity;
import com.nortenix.common.model.Result;

public final class DebitCardTransactionsFragmentObserver implements Observer {
    public final DebitCardTransactionsFragment fragment;

    public DebitCardTransactionsFragmentObserver(DebitCardTransactionsFragment debitCardTransactionsFragment) {
        this.fragment = debitCardTransactionsFragment;
    }

    /** The tapped transaction's details open; a failure is shown. */
    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        // requireActivity throws if the fragment is not attached, and the cast assumes the host
        // extends BasePaymentActivity.
        BasePaymentActivity activity = (BasePaymentActivity) fragment.requireActivity();
        activity.hideProgressDialog();
        // A success flag with null data still counts as failure, so the error dialog then shows
        // the result's error message.
        if (result.getSuccess() && result.getData() != null) {
            activity.startActivity(new Intent(activity, TransactionDetailActivity.class).putExtra("transaction", (android.os.Parcelable) result.getData()));
        } else {
            activity.showErrorDialog(null, result.getErrorMessage(), null, false);
        }
    }
}
