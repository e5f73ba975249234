package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.common.databinding.ToolbarBaseBinding;
import com.nortenix.common.widgets.CurrencyInput;

/**
 * Holds the chip-in expiry screen views. The linearLayout4 and myAppBar arguments are not stored.
 * Every other argument goes into the field of the same name.
 */
public final class ActivityChipInCreationExpiryBinding {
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
   * All fields are final and assigned only here, so a view cannot be swapped in later. Build a new
   * binding instead.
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
}
