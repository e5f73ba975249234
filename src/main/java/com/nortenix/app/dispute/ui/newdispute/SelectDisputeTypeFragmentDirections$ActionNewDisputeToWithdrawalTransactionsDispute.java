/*
 * Describes the move from the dispute-type screen to the withdrawal transactions dispute screen,
 * carrying a UIDisputeType and an array of transaction-type strings.
 * SelectDisputeTypeFragmentItemClickListener builds it for both failed-withdrawal reasons, passing
 * {"CashWithDrawal"} for the ATM case and {"UnloadWallet"} for the account case. The constructor
 * files the type under StringLookup.get("26") and the array under StringLookup.get("73").
 * getArguments copies both into the Bundle under those same keys.
 */
package com.nortenix.app.dispute.ui.newdispute;

import strings.StringLookup;

import android.os.Bundle;

import com.nortenix.app.R;

import androidx.navigation.NavDirections;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.util.HashMap;

public class SelectDisputeTypeFragmentDirections$ActionNewDisputeToWithdrawalTransactionsDispute implements NavDirections {
    /**
     * Holds both arguments. equals and hashCode depend on every entry here.
     */
    public final HashMap arguments = new HashMap();


    public SelectDisputeTypeFragmentDirections$ActionNewDisputeToWithdrawalTransactionsDispute(UIDisputeType disputeType, String[] extrasTransactionType, SelectDisputeTypeFragmentDirectionsMarker marker) {
        // Only the type is null-checked; the array is stored as given.
        if (disputeType == null) {
            throw new IllegalArgumentException(StringLookup.get("27"));
        } else {
            this.arguments.put(StringLookup.get("26"), disputeType);
            // The array key is put even when the array is null, so getArguments then writes a null
            // array under StringLookup.get("73").
            this.arguments.put(StringLookup.get("73"), extrasTransactionType);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey(StringLookup.get("26"))) {
            bundle.putParcelable(StringLookup.get("26"), (android.os.Parcelable) this.arguments.get(StringLookup.get("26")));
        }
        if (this.arguments.containsKey(StringLookup.get("73"))) {
            // The array goes in as a String array, separate from the parcelable type above.
            bundle.putStringArray(StringLookup.get("73"), (String[]) this.arguments.get(StringLookup.get("73")));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_newDispute_to_withdrawalTransactionsDispute;
    }

    public UIDisputeType getDisputeType() {
        return (UIDisputeType) this.arguments.get(StringLookup.get("26"));
    }

    public String[] getExtrasTransactionType() {
        return (String[]) this.arguments.get(StringLookup.get("73"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SelectDisputeTypeFragmentDirections$ActionNewDisputeToWithdrawalTransactionsDispute that = (SelectDisputeTypeFragmentDirections$ActionNewDisputeToWithdrawalTransactionsDispute) object;
        // HashMap compares values with equals, and arrays keep identity equality, so two actions
        // built with separate arrays of the same strings are not equal.
        return this.arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
        // The array contributes its identity hash, so the result depends on which array instance
        // was passed, not on its strings.
        return 31 * this.arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
        return "ActionNewDisputeToWithdrawalTransactionsDispute(actionId=" + getActionId() + "){" + this.arguments + "}";
    }
}
