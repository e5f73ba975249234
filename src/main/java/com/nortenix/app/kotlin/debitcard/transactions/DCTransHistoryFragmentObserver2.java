/*
 * LiveData observer that ties network state to the progress dialog. The dialog is shown only for
 * LOADING and hidden for any other value.
 */
package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class DCTransHistoryFragmentObserver2 implements Observer {
    public final DCTransHistoryFragment fragment;

    public DCTransHistoryFragmentObserver2(DCTransHistoryFragment dCTransHistoryFragment) {
        this.fragment = dCTransHistoryFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Calling equals on the LOADING constant rather than on value means a null emission hides
        // the dialog instead of throwing.
        if (com.nortenix.common.model.NetworkState.Companion.getLOADING().equals(value)) fragment.showProgressDialog(); else fragment.hideProgressDialog();
    }
}
