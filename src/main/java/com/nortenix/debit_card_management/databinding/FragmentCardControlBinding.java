/*
 * Binds fragment_card_control and exposes its three SwitchCompat toggles, plus the RelativeLayout
 * root, as final fields. inflate produces the view tree. bind looks up eight required views in the
 * order written and stops at the first null with a NullPointerException that names its resource.
 * The constructor keeps only the switches and the root, and no field changes after construction.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCardControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat switchATMWithdrawals;

  @NonNull
  public final SwitchCompat switchChipPinPayments;

  @NonNull
  public final SwitchCompat switchNFCPayments;

  /**
   * horizontalLineOnlinePayment, ivUnlock, lytCardTransactions, txtDescription and txtHeading are
   * required arguments with no field. bind's lookup is what requires them to exist.
   */
  public FragmentCardControlBinding(@NonNull RelativeLayout rootView,
      @NonNull View horizontalLineOnlinePayment, @NonNull ImageView ivUnlock,
      @NonNull RelativeLayout lytCardTransactions, @NonNull SwitchCompat switchATMWithdrawals,
      @NonNull SwitchCompat switchChipPinPayments, @NonNull SwitchCompat switchNFCPayments,
      @NonNull TextView txtDescription, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.switchATMWithdrawals = switchATMWithdrawals;
    this.switchChipPinPayments = switchChipPinPayments;
    this.switchNFCPayments = switchNFCPayments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_control, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A plain View lookup, so a view of any type under this ID passes. The typed lookups below
      // throw ClassCastException when the declared type differs.
      id = R.id.horizontalLineOnlinePayment;
      View horizontalLineOnlinePayment = rootView.findViewById(id);
      if (horizontalLineOnlinePayment == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      ImageView ivUnlock = rootView.findViewById(id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.lytCardTransactions;
      RelativeLayout lytCardTransactions = rootView.findViewById(id);
      if (lytCardTransactions == null) {
        break missingId;
      }

      // The three switch lookups run in order: ATM withdrawals, chip and PIN, then NFC. When
      // several are absent, the first of them is the one reported.
      id = R.id.switchATMWithdrawals;
      SwitchCompat switchATMWithdrawals = rootView.findViewById(id);
      if (switchATMWithdrawals == null) {
        break missingId;
      }

      id = R.id.switchChipPinPayments;
      SwitchCompat switchChipPinPayments = rootView.findViewById(id);
      if (switchChipPinPayments == null) {
        break missingId;
      }

      id = R.id.switchNFCPayments;
      SwitchCompat switchNFCPayments = rootView.findViewById(id);
      if (switchNFCPayments == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. The arguments are passed in the same
      // order as the constructor's parameters.
      return new FragmentCardControlBinding((RelativeLayout) rootView, horizontalLineOnlinePayment,
          ivUnlock, lytCardTransactions, switchATMWithdrawals, switchChipPinPayments,
          switchNFCPayments, txtDescription, txtHeading);
    }
    // getResourceName turns the failing id into its package:id/name string, for example one ending
    // in id/switchNFCPayments when only that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
