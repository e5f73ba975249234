/*
 * Builds the NavDirections for the confirm-to-new-PIN action: the action id comes from R, and each
 * call to getArguments returns a fresh Bundle holding the card under "debitcard" and the flow
 * under "flow".
 */
package com.nortenix.debitcard.fragments.change_pin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;
import com.nortenix.debitcard.model.DebitCard;

/**
 * The confirm-PIN screen's navigation actions: back to the new-PIN screen with the card and the
 * flow that sends it there.
 */
public class ConfirmCardPinFragmentDirections {
    private ConfirmCardPinFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionConfirmPinToNewPin(@NonNull DebitCard debitcard, @NonNull CardPinFlow flow) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_confirmPin_to_newPin;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // The cast throws ClassCastException unless DebitCard implements Parcelable; the
                // string keys are the argument names the destination looks up.
                bundle.putParcelable("debitcard", (Parcelable) debitcard);
                // CardPinFlow is an enum, so it is Serializable and fits putSerializable.
                bundle.putSerializable("flow", flow);
                return bundle;
            }
        };
    }
}
