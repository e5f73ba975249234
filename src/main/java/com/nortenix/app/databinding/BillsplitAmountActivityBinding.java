/*
 * Gives typed access to the bill-split amount screen under a RelativeLayout root: a CurrencyInput
 * for the amount, a note EditText with its TextInputLayout, several TextViews and a next button.
 * inflate loads R.layout.billsplit_amount_activity. bind searches thirteen IDs in a fixed order
 * and wraps the toolbar with ToolbarBaseBinding.bind. It throws on the first absent ID.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;
import com.nortenix.common.widgets.CurrencyInput;

/**
 * Nine views plus the root are public final fields; the toolbar, txtTitle, imgBack and txtMax are
 * checked by bind but not kept.
 */
public final class BillsplitAmountActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as the common module's CurrencyInput, so the view under this ID must be that class.
   * findViewById's generic result is cast on assignment, and a different class throws
   * ClassCastException.
   */
  @NonNull
  public final CurrencyInput amountEditText;

  @NonNull
  public final EditText billSplitAmountNoteEdittext;

  @NonNull
  public final TextView billSplitAmountSubTitle;

  /**
   * A RelativeLayout inside the RelativeLayout root. It is distinct from rootView only if the root
   * does not itself carry this ID, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final RelativeLayout lytAmountContainer;

  @NonNull
  public final TextInputLayout lytBillSplitNote;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView txtMinMax;

  /**
   * Arguments follow bind's lookup order, with the toolbar binding between lytContent and
   * nextButton.
   */
  public BillsplitAmountActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CurrencyInput amountEditText, @NonNull EditText billSplitAmountNoteEdittext,
      @NonNull TextView billSplitAmountSubTitle, @NonNull RelativeLayout lytAmountContainer,
      @NonNull TextInputLayout lytBillSplitNote, @NonNull LinearLayout lytContent,
      @NonNull ToolbarBaseBinding toolbar, @NonNull Button nextButton,
      @NonNull TextView txtTitle, @NonNull ImageView imgBack, @NonNull TextView tvError,
      @NonNull TextView txtMax, @NonNull TextView txtMinMax) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.billSplitAmountNoteEdittext = billSplitAmountNoteEdittext;
    this.billSplitAmountSubTitle = billSplitAmountSubTitle;
    this.lytAmountContainer = lytAmountContainer;
    this.lytBillSplitNote = lytBillSplitNote;
    this.lytContent = lytContent;
    this.nextButton = nextButton;
    this.tvError = tvError;
    this.txtMinMax = txtMinMax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsplitAmountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsplitAmountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; adding to it is a separate step that needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.billsplit_amount_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsplitAmountActivityBinding bind(@NonNull View rootView) {
    // Updated before every search, so after a break it names the failed lookup.
    int id;
    missingId: {
      id = R.id.amountEditText;
      CurrencyInput amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.billSplitAmountNoteEdittext;
      EditText billSplitAmountNoteEdittext = rootView.findViewById(id);
      if (billSplitAmountNoteEdittext == null) {
        break missingId;
      }

      id = R.id.billSplitAmountSubTitle;
      TextView billSplitAmountSubTitle = rootView.findViewById(id);
      if (billSplitAmountSubTitle == null) {
        break missingId;
      }

      id = R.id.lytAmountContainer;
      RelativeLayout lytAmountContainer = rootView.findViewById(id);
      if (lytAmountContainer == null) {
        break missingId;
      }

      id = R.id.lytBillSplitNote;
      TextInputLayout lytBillSplitNote = rootView.findViewById(id);
      if (lytBillSplitNote == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = rootView.findViewById(id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is checked seventh, so its absence is reported only when the six views before
      // it exist.
      ToolbarBaseBinding binding_toolbar = ToolbarBaseBinding.bind(toolbar);

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // txtTitle and imgBack, like the toolbar, are searched from the root, so they are found
      // whether or not they sit inside the toolbar include.
      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // txtMax and txtMinMax are separate IDs and both must exist, though only txtMinMax is
      // stored.
      id = R.id.txtMax;
      TextView txtMax = rootView.findViewById(id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txtMinMax;
      TextView txtMinMax = rootView.findViewById(id);
      if (txtMinMax == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; the cast throws ClassCastException otherwise.
      return new BillsplitAmountActivityBinding((RelativeLayout) rootView, amountEditText,
          billSplitAmountNoteEdittext, billSplitAmountSubTitle, lytAmountContainer,
          lytBillSplitNote, lytContent, binding_toolbar, nextButton, txtTitle, imgBack, tvError,
          txtMax, txtMinMax);
    }
    // For example, if only txtMinMax is absent, every earlier check passes, id ends at
    // R.id.txtMinMax, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
