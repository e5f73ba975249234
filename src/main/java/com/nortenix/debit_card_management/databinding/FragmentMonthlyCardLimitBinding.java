/*
 * Binds fragment_monthly_card_limit. It exposes the CurrencyInput amount field, the set-limit
 * button, the progress bar and its RelativeLayout container, and five text views. inflate builds
 * the tree. bind resolves fourteen IDs in order, throws NullPointerException for the first one
 * that is absent, and then builds the instance. cardAmount, txtHeading, lytHeading, lytProgress
 * and txtDescription are verified but not stored.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.widgets.CurrencyInput;

public final class FragmentMonthlyCardLimitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * CurrencyInput comes from com.nortenix.common.widgets. The view under amountEditText must be
   * that class or a subclass for the implicit cast in bind to succeed.
   */
  @NonNull
  public final CurrencyInput amountEditText;

  @NonNull
  public final Button btnSetLimit;

  @NonNull
  public final RelativeLayout lytProgressBar;

  @NonNull
  public final ProgressBar progressBarMonthlyLimit;

  @NonNull
  public final TextView txtLimitError;

  @NonNull
  public final TextView txtLimitValidation;

  @NonNull
  public final TextView txtMaxLimit;

  @NonNull
  public final TextView txtMonthlySpendLimit;

  @NonNull
  public final TextView txtSpentAmount;

  /**
   * The parameter order interleaves types and must follow bind's call exactly. The consecutive
   * TextViews from txtLimitError to txtSpentAmount would swap silently if reordered.
   */
  public FragmentMonthlyCardLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull CurrencyInput amountEditText, @NonNull Button btnSetLimit,
      @NonNull CardView cardAmount, @NonNull TextView txtHeading,
      @NonNull RelativeLayout lytHeading, @NonNull FrameLayout lytProgress,
      @NonNull RelativeLayout lytProgressBar, @NonNull TextView txtDescription,
      @NonNull ProgressBar progressBarMonthlyLimit, @NonNull TextView txtLimitError,
      @NonNull TextView txtLimitValidation, @NonNull TextView txtMaxLimit,
      @NonNull TextView txtMonthlySpendLimit, @NonNull TextView txtSpentAmount) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.btnSetLimit = btnSetLimit;
    this.lytProgressBar = lytProgressBar;
    this.progressBarMonthlyLimit = progressBarMonthlyLimit;
    this.txtLimitError = txtLimitError;
    this.txtLimitValidation = txtLimitValidation;
    this.txtMaxLimit = txtMaxLimit;
    this.txtMonthlySpendLimit = txtMonthlySpendLimit;
    this.txtSpentAmount = txtSpentAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthlyCardLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyCardLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_monthly_card_limit, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlyCardLimitBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so the first absent view in this order is the one reported.
    missingId: {
      id = R.id.amountEditText;
      CurrencyInput amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.btnSetLimit;
      Button btnSetLimit = rootView.findViewById(id);
      if (btnSetLimit == null) {
        break missingId;
      }

      // cardAmount must be an androidx CardView or a subclass, or the assignment throws
      // ClassCastException.
      id = R.id.cardAmount;
      CardView cardAmount = rootView.findViewById(id);
      if (cardAmount == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.lytHeading;
      RelativeLayout lytHeading = rootView.findViewById(id);
      if (lytHeading == null) {
        break missingId;
      }

      // lytProgress is a FrameLayout and lytProgressBar a RelativeLayout. Both are checked, and
      // only lytProgressBar is kept.
      id = R.id.lytProgress;
      FrameLayout lytProgress = rootView.findViewById(id);
      if (lytProgress == null) {
        break missingId;
      }

      id = R.id.lytProgressBar;
      RelativeLayout lytProgressBar = rootView.findViewById(id);
      if (lytProgressBar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.progressBarMonthlyLimit;
      ProgressBar progressBarMonthlyLimit = rootView.findViewById(id);
      if (progressBarMonthlyLimit == null) {
        break missingId;
      }

      id = R.id.txtLimitError;
      TextView txtLimitError = rootView.findViewById(id);
      if (txtLimitError == null) {
        break missingId;
      }

      id = R.id.txtLimitValidation;
      TextView txtLimitValidation = rootView.findViewById(id);
      if (txtLimitValidation == null) {
        break missingId;
      }

      id = R.id.txtMaxLimit;
      TextView txtMaxLimit = rootView.findViewById(id);
      if (txtMaxLimit == null) {
        break missingId;
      }

      id = R.id.txtMonthlySpendLimit;
      TextView txtMonthlySpendLimit = rootView.findViewById(id);
      if (txtMonthlySpendLimit == null) {
        break missingId;
      }

      id = R.id.txtSpentAmount;
      TextView txtSpentAmount = rootView.findViewById(id);
      if (txtSpentAmount == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all fourteen lookups.
      return new FragmentMonthlyCardLimitBinding((RelativeLayout) rootView, amountEditText,
          btnSetLimit, cardAmount, txtHeading, lytHeading, lytProgress, lytProgressBar,
          txtDescription, progressBarMonthlyLimit, txtLimitError, txtLimitValidation, txtMaxLimit,
          txtMonthlySpendLimit, txtSpentAmount);
    }
    // For example, if txtLimitError exists but txtLimitValidation does not, id stops at
    // R.id.txtLimitValidation and the message ends in id/txtLimitValidation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
