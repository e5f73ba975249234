package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterPasswordBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnGenerateId;

  @NonNull
  public final ImageView btnHint;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText etNortenixId;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextInputLayout lytNortenixID;

  @NonNull
  public final TextInputLayout lytPassword;

  /**
   * lytPasswordStrength is a nested ViewPasswordStrength2Binding, not a View. Its views are
   * reached through its own fields.
   */
  @NonNull
  public final ViewPasswordStrength2Binding lytPasswordStrength;

  /**
   * lytScrollView, tvTitle and tvTitleDispute are not kept. Every other argument becomes a final
   * field.
   */
  public FragmentRegisterPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGenerateId, @NonNull ImageView btnHint, @NonNull Button buttonNext,
      @NonNull EditText etNortenixId, @NonNull EditText etPassword,
      @NonNull TextInputLayout lytNortenixID, @NonNull TextInputLayout lytPassword,
      @NonNull ViewPasswordStrength2Binding lytPasswordStrength, @NonNull LinearLayout lytScrollView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDispute) {
    this.rootView = rootView;
    this.btnGenerateId = btnGenerateId;
    this.btnHint = btnHint;
    this.buttonNext = buttonNext;
    this.etNortenixId = etNortenixId;
    this.etPassword = etPassword;
    this.lytNortenixID = lytNortenixID;
    this.lytPassword = lytPassword;
    this.lytPasswordStrength = lytPasswordStrength;
  }
}
