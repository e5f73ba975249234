/*
 * Binds fragment_card_blocked. bind confirms six views by ID in a fixed order and throws
 * NullPointerException naming the first one that is absent; otherwise it builds the instance. The
 * instance keeps the RelativeLayout root, lytCardTransactions and txtDescription. Both inflate
 * overloads end in bind; the three-argument one can attach the root to a parent first.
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
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCardBlockedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lytCardTransactions;

  @NonNull
  public final TextView txtDescription;

  /**
   * ivCard, ivLogo, txtCardNumber and txtCharges have no field, so they are not reachable through
   * this object. They still had to be present for bind to reach this constructor.
   */
  public FragmentCardBlockedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout lytCardTransactions,
      @NonNull TextView txtCardNumber, @NonNull TextView txtCharges,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.lytCardTransactions = lytCardTransactions;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the layout root itself rather than
    // parent, which is the view bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_card_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBlockedBinding bind(@NonNull View rootView) {
    int id;
    // If ivCard and txtDescription were both absent, the break after ivCard leaves id at
    // R.id.ivCard, so only ivCard appears in the message.
    missingId: {
      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The assignment casts implicitly, so the view under this ID must be a RelativeLayout.
      // Another type throws ClassCastException here instead of breaking out.
      id = R.id.lytCardTransactions;
      RelativeLayout lytCardTransactions = rootView.findViewById(id);
      if (lytCardTransactions == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = rootView.findViewById(id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtCharges;
      TextView txtCharges = rootView.findViewById(id);
      if (txtCharges == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      return new FragmentCardBlockedBinding((RelativeLayout) rootView, ivCard, ivLogo,
          lytCardTransactions, txtCardNumber, txtCharges, txtDescription);
    }
    // Runs only after a break, and builds the message from the resource name of the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
