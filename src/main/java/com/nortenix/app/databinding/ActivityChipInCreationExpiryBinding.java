/*
 * Binds the activity_chip_in_creation_expiry layout. It exposes the amount and expiry inputs,
 * their two TextInputLayout wrappers, the radioGroup and btnChipInNext. bind resolves eight ids in
 * a fixed order and rebinds myAppBar through ToolbarBaseBinding. It throws a NullPointerException
 * naming the first id it cannot find, and linearLayout4 and myAppBar must be present for it to
 * succeed.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;
import com.nortenix.common.widgets.CurrencyInput;

public final class ActivityChipInCreationExpiryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnChipInNext;

  @NonNull
  public final CurrencyInput editTextChipAmount;

  @NonNull
  public final EditText editTextExpiryDate;

  @NonNull
  public final TextInputLayout lytAmount;

  @NonNull
  public final TextInputLayout lytExpiryDate;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * lytAmount and lytExpiryDate share the TextInputLayout type and sit next to each other here and
   * in the call from bind. Swapping them in either place compiles and silently crosses the two
   * fields.
   */
  public ActivityChipInCreationExpiryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChipInNext, @NonNull CurrencyInput editTextChipAmount,
      @NonNull EditText editTextExpiryDate, @NonNull LinearLayout linearLayout4,
      @NonNull TextInputLayout lytAmount, @NonNull TextInputLayout lytExpiryDate,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btnChipInNext = btnChipInNext;
    this.editTextChipAmount = editTextChipAmount;
    this.editTextExpiryDate = editTextExpiryDate;
    this.lytAmount = lytAmount;
    this.lytExpiryDate = lytExpiryDate;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipInCreationExpiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipInCreationExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the inflated root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_chip_in_creation_expiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipInCreationExpiryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters, so with several ids absent the
    // message names the earliest one, for example btnChipInNext before radioGroup.
    missingId: {
      id = R.id.btnChipInNext;
      Button btnChipInNext = rootView.findViewById(id);
      if (btnChipInNext == null) {
        break missingId;
      }

      id = R.id.editTextChipAmount;
      // The generic findViewById result is assigned as a CurrencyInput, so a view of another class
      // under this id fails with ClassCastException at assignment instead of breaking out.
      CurrencyInput editTextChipAmount = rootView.findViewById(id);
      if (editTextChipAmount == null) {
        break missingId;
      }

      id = R.id.editTextExpiryDate;
      EditText editTextExpiryDate = rootView.findViewById(id);
      if (editTextExpiryDate == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.lytAmount;
      TextInputLayout lytAmount = rootView.findViewById(id);
      if (lytAmount == null) {
        break missingId;
      }

      id = R.id.lytExpiryDate;
      TextInputLayout lytExpiryDate = rootView.findViewById(id);
      if (lytExpiryDate == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myAppBar = ToolbarBaseBinding.bind(myAppBar);

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; this cast is the last step, after every id was found.
      return new ActivityChipInCreationExpiryBinding((RelativeLayout) rootView, btnChipInNext,
          editTextChipAmount, editTextExpiryDate, linearLayout4, lytAmount, lytExpiryDate,
          binding_myAppBar, radioGroup);
    }
    // Reached only by a break; converts the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
