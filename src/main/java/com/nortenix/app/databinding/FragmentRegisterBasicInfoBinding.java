package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterBasicInfoBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputLayout lytEmail;

  @NonNull
  public final TextInputLayout lytFirstName;

  @NonNull
  public final TextInputLayout lytLastName;

  @NonNull
  public final TextView tvTermsAndConditions;

  /**
   * Each input is kept with its TextInputLayout (etEmail with lytEmail, and so on), so text and
   * error state live on different objects. lytRegisterName, lytTitle, scrollView and tvTitle are
   * not kept.
   */
  public FragmentRegisterBasicInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNext, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLastName,
      @NonNull TextInputLayout lytEmail, @NonNull TextInputLayout lytFirstName,
      @NonNull TextInputLayout lytLastName, @NonNull LinearLayout lytRegisterName,
      @NonNull LinearLayout lytTitle, @NonNull LinearLayout scrollView,
      @NonNull TextView tvTermsAndConditions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.lytEmail = lytEmail;
    this.lytFirstName = lytFirstName;
    this.lytLastName = lytLastName;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }
}
