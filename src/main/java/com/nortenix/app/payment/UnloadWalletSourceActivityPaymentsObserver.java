/*
 * Turns each payment-sources state into the withdrawal list of UnloadWalletSourcesActivity.
 * Progress shows the dialog, a fresh success event is consumed once and rebuilds the adapter, and
 * a failure goes to the activity's error handling. The observer reaches into the activity's
 * adapter and views directly.
 */
package com.nortenix.app.payment;

import java.util.List;
import kotlin.Unit;
import com.nortenix.common.viewmodel.ApiResultUIModel;
import com.nortenix.common.model.Result;
import com.nortenix.app.payment.profile.views.load.adapter.item.ItemBankAccount;
import com.nortenix.app.payment.ibft.groupie.UnloadMoneyItem;
import com.nortenix.app.payment.profile.models.UnloadMoneyItemModel;
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed;
import com.nortenix.app.R;
import android.view.View;
import androidx.lifecycle.Observer;

/**
 * The linked accounts to withdraw to: one row each (the wallet itself is not a target); none shows the link-an-account text.
 * A bank transfer (IBFT) row follows them.
 */
public final class UnloadWalletSourceActivityPaymentsObserver implements Observer<Object> {
    public final UnloadWalletSourcesActivity activity;

    /**
     * The constructor takes an UnloadWalletSourcesActivity, with the plural name, whatever the
     * class name suggests.
     */
    public UnloadWalletSourceActivityPaymentsObserver(UnloadWalletSourcesActivity unloadWalletSourcesActivity) {
        this.activity = unloadWalletSourcesActivity;
    }

    @Override
    public final void onChanged(Object t) {
        // A value that is not an ApiResultUIModel fails this cast with a ClassCastException.
        ApiResultUIModel<?> state = (ApiResultUIModel<?>) t;
        if (state == null) return;
        if (state.getShowProgress()) {
            activity.showProgressDialog();
            return;
        }
        // An event already consumed, such as one delivered to this observer a second time, is
        // skipped so the list is not rebuilt twice.
        if (state.getShowSuccess() == null || state.getShowSuccess().getConsumed()) return;
        activity.hideProgressDialog();
        Result<?> result = (Result<?>) state.getShowSuccess().consume();
        if (result.getSuccess()) {
            // Clearing first keeps rows from an earlier result from piling up.
            activity.adapter.clear();
            if (result.getData() instanceof List) {
                for (Object source : (List<?>) result.getData()) {
                    if (source instanceof PaymentSourceSealed.SourceBankAccount) {
                        activity.adapter.add(new ItemBankAccount(((PaymentSourceSealed.SourceBankAccount) source).getBankAccount()));
                    }
                }
            }
            // Checked before the transfer row is added, so it counts account rows only: two
            // accounts give 2 and hide the text, none gives 0 and shows it.
            activity.findViewById(R.id.tvNoLinkedAccount).setVisibility(activity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            activity.adapter.add(new UnloadMoneyItem(new UnloadMoneyItemModel(0, activity.getString(R.string.ibft_title), R.drawable.ic_ibft_out_with_circle, null)));
        } else {
            // Each Kotlin callback must return Unit, hence Unit.INSTANCE; the last one shows the
            // result's error message.
            activity.handleErrors(result,
                    data -> { new UnloadWalletSourceActivityPaymentsSetupPayments112(activity).invoke(data); return Unit.INSTANCE; },
                    () -> { new UnloadWalletSourceActivityPaymentsSetupPayments113(activity).invoke(); return Unit.INSTANCE; },
                    error -> { activity.showErrorDialog(null, result.getErrorMessage(), null, false); return Unit.INSTANCE; });
        }
    }
}
