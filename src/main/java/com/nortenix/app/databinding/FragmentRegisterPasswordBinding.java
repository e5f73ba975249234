/*
 * Binds the fragment_register_password layout, exposing two Buttons, an ImageView with id btnHint,
 * two EditTexts with their TextInputLayouts, and a nested ViewPasswordStrength2Binding. bind
 * resolves eleven ids in order and throws NullPointerException naming the first missing one; for
 * lytPasswordStrength it wraps the found view with ViewPasswordStrength2Binding.bind before
 * continuing. lytScrollView, tvTitle and tvTitleDispute must exist but are not kept by the
 * constructor.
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

public final class FragmentRegisterPasswordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnGenerateId;

  /**
   * Typed ImageView, not Button; bind requires the view with id btnHint to be an ImageView or
   * subclass.
   */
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
   * A binding object rather than a View, built by ViewPasswordStrength2Binding.bind from the view
   * with id lytPasswordStrength.
   */
  @NonNull
  public final ViewPasswordStrength2Binding lytPasswordStrength;

  /**
   * Two Buttons, two EditTexts and two TextInputLayouts share types, so swapping arguments in
   * bind's call would still compile but fill the wrong fields.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RelativeLayout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_register_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGenerateId;
      Button btnGenerateId = rootView.findViewById(id);
      if (btnGenerateId == null) {
        break missingId;
      }

      id = R.id.btnHint;
      ImageView btnHint = rootView.findViewById(id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.etNortenixId;
      EditText etNortenixId = rootView.findViewById(id);
      if (etNortenixId == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.lytNortenixID;
      TextInputLayout lytNortenixID = rootView.findViewById(id);
      if (lytNortenixID == null) {
        break missingId;
      }

      id = R.id.lytPassword;
      TextInputLayout lytPassword = rootView.findViewById(id);
      if (lytPassword == null) {
        break missingId;
      }

      id = R.id.lytPasswordStrength;
      // Found as a plain View; only its presence is checked here, not its class.
      View lytPasswordStrength = rootView.findViewById(id);
      if (lytPasswordStrength == null) {
        break missingId;
      }
      // Runs only after the null check; any exception from the nested bind leaves this method
      // directly, skipping the missing-view message below.
      ViewPasswordStrength2Binding binding_lytPasswordStrength = ViewPasswordStrength2Binding.bind(lytPasswordStrength);

      id = R.id.lytScrollView;
      LinearLayout lytScrollView = rootView.findViewById(id);
      if (lytScrollView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvTitleDispute is the final lookup, so its absence is reported only when all ten earlier
      // lookups, the nested bind included, succeeded.
      id = R.id.tvTitleDispute;
      TextView tvTitleDispute = rootView.findViewById(id);
      if (tvTitleDispute == null) {
        break missingId;
      }

      return new FragmentRegisterPasswordBinding((RelativeLayout) rootView, btnGenerateId, btnHint,
          buttonNext, etNortenixId, etPassword, lytNortenixID, lytPassword,
          binding_lytPasswordStrength, lytScrollView, tvTitle, tvTitleDispute);
    }
    // Example: with etPassword missing, the message ends with the resource name for id etPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
