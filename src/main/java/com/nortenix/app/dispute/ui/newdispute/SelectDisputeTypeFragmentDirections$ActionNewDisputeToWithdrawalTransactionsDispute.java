package com.nortenix.app.dispute.ui.newdispute;

import strings.StringLookup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.util.HashMap;

public class SelectDisputeTypeFragmentDirections$ActionNewDisputeToWithdrawalTransactionsDispute implements NavDirections {
    public final HashMap arguments = new HashMap();

    // The native methods below are implemented in this library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Only the dispute type is checked for null. The marker is neither read nor kept. When the
     * dispute type is null, the map stays empty and neither entry is written.
     */
    public SelectDisputeTypeFragmentDirections$ActionNewDisputeToWithdrawalTransactionsDispute(UIDisputeType disputeType, String[] extrasTransactionType, SelectDisputeTypeFragmentDirectionsMarker marker) {
        if (disputeType == null) {
            throw new IllegalArgumentException(StringLookup.get("27"));
        } else {
            this.arguments.put(StringLookup.get("26"), disputeType);
            // The transaction-type array is stored as given, with no check, so a null or empty
            // array is accepted.
            this.arguments.put(StringLookup.get("73"), extrasTransactionType);
        }
    }

    @Override
    public native Bundle getArguments();

    @Override
    public native int getActionId();

    public native UIDisputeType getDisputeType();

    public native String[] getExtrasTransactionType();

    @Override
    public native boolean equals(Object object);

    @Override
    public native int hashCode();

    @Override
    public native String toString();
}
