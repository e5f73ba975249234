package com.nortenix.app.databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMotherDetailsBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextInputLayout lytMotherName;

  @NonNull
  public final TextInputLayout lytPlaceOfBirth;

  @NonNull
  public final EditText motherName;

  @NonNull
  public final EditText placeOfBirth;

  /**
   * Each text field is kept together with its TextInputLayout, so error state is set on the layout
   * while text is read from the EditText. btnNextUpgradation and textView8 are not kept.
   */
  public FragmentMotherDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull TextView btnNextUpgradation,
      @NonNull TextInputLayout lytMotherName, @NonNull TextInputLayout lytPlaceOfBirth,
      @NonNull EditText motherName, @NonNull EditText placeOfBirth,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.lytMotherName = lytMotherName;
    this.lytPlaceOfBirth = lytPlaceOfBirth;
    this.motherName = motherName;
    this.placeOfBirth = placeOfBirth;
  }
}
