/*
 * Binds fragment_card_transactions. It exposes the card image, the loader image, the total-spent
 * row, and the text views for card name, card number, from and to dates, and total. inflate builds
 * the tree. bind resolves twelve required views in the order written, throws NullPointerException
 * naming the first absent ID, and only then builds the instance. The date row layouts, the totals
 * layout and the fragment container must exist, but no field keeps them.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCardTransactionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final RelativeLayout lytTotalSpent;

  @NonNull
  public final TextView txtCardName;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtFromDate;

  @NonNull
  public final TextView txtToDate;

  @NonNull
  public final TextView txtTotalSpent;

  /**
   * Five TextView parameters run consecutively at the end. Their order must match bind's call, or
   * fields get the wrong views without any compile error.
   */
  public FragmentCardTransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCard, @NonNull ImageView ivLoader,
      @NonNull LinearLayout lytFromDate, @NonNull LinearLayout lytToDate,
      @NonNull LinearLayout lytTotals, @NonNull RelativeLayout lytTotalSpent,
      @NonNull FragmentContainerView simpleTransitionHistoryFragment,
      @NonNull TextView txtCardName, @NonNull TextView txtCardNumber,
      @NonNull TextView txtFromDate, @NonNull TextView txtToDate,
      @NonNull TextView txtTotalSpent) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivLoader = ivLoader;
    this.lytTotalSpent = lytTotalSpent;
    this.txtCardName = txtCardName;
    this.txtCardNumber = txtCardNumber;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
    this.txtTotalSpent = txtTotalSpent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_transactions, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so the message names the first absent view in lookup order.
    missingId: {
      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivLoader;
      ImageView ivLoader = rootView.findViewById(id);
      if (ivLoader == null) {
        break missingId;
      }

      // lytFromDate, lytToDate and lytTotals are LinearLayouts, while lytTotalSpent is a
      // RelativeLayout. Each assignment casts, so the layout's types must match.
      id = R.id.lytFromDate;
      LinearLayout lytFromDate = rootView.findViewById(id);
      if (lytFromDate == null) {
        break missingId;
      }

      id = R.id.lytToDate;
      LinearLayout lytToDate = rootView.findViewById(id);
      if (lytToDate == null) {
        break missingId;
      }

      id = R.id.lytTotals;
      LinearLayout lytTotals = rootView.findViewById(id);
      if (lytTotals == null) {
        break missingId;
      }

      id = R.id.lytTotalSpent;
      RelativeLayout lytTotalSpent = rootView.findViewById(id);
      if (lytTotalSpent == null) {
        break missingId;
      }

      // The ID is transactionHistoryFragment, while the local is simpleTransitionHistoryFragment;
      // an error message would show the ID.
      id = R.id.transactionHistoryFragment;
      FragmentContainerView simpleTransitionHistoryFragment = rootView.findViewById(id);
      if (simpleTransitionHistoryFragment == null) {
        break missingId;
      }

      id = R.id.txtCardName;
      TextView txtCardName = rootView.findViewById(id);
      if (txtCardName == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = rootView.findViewById(id);
      if (txtCardNumber == null) {
        break missingId;
      }

      // The date text views are separate IDs from their lyt rows, so both the row and its text
      // must be present.
      id = R.id.txtFromDate;
      TextView txtFromDate = rootView.findViewById(id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.txtToDate;
      TextView txtToDate = rootView.findViewById(id);
      if (txtToDate == null) {
        break missingId;
      }

      id = R.id.txtTotalSpent;
      TextView txtTotalSpent = rootView.findViewById(id);
      if (txtTotalSpent == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all twelve lookups succeed.
      return new FragmentCardTransactionsBinding((RelativeLayout) rootView, ivCard, ivLoader,
          lytFromDate, lytToDate, lytTotals, lytTotalSpent, simpleTransitionHistoryFragment,
          txtCardName, txtCardNumber, txtFromDate, txtToDate, txtTotalSpent);
    }
    // For example, if only txtToDate is absent, id stays at R.id.txtToDate and the message ends in
    // id/txtToDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
