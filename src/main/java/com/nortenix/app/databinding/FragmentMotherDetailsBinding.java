/*
 * Gives typed access to the fragment_mother_details form: two TextInputLayouts, the EditTexts
 * motherName and placeOfBirth, and an AppCompatButton. bind looks up seven ids, throws
 * NullPointerException naming the first absent one, and on success casts the root to
 * RelativeLayout. btnNextUpgradation and textView8 must be present for bind to succeed, though the
 * constructor keeps neither.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentMotherDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * A separate view from the motherName EditText; bind does not check that one is inside the
   * other, only that both ids resolve under rootView.
   */
  @NonNull
  public final TextInputLayout lytMotherName;

  @NonNull
  public final TextInputLayout lytPlaceOfBirth;

  @NonNull
  public final EditText motherName;

  @NonNull
  public final EditText placeOfBirth;

  /**
   * btnNextUpgradation is declared TextView, so any TextView, a Button included, satisfies bind
   * for that id.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMotherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_mother_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotherDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnContinue must be an AppCompatButton or subclass; a view of another class fails the
      // implicit cast from findViewById with ClassCastException.
      id = R.id.btnContinue;
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnNextUpgradation;
      TextView btnNextUpgradation = rootView.findViewById(id);
      if (btnNextUpgradation == null) {
        break missingId;
      }

      id = R.id.lytMotherName;
      TextInputLayout lytMotherName = rootView.findViewById(id);
      if (lytMotherName == null) {
        break missingId;
      }

      id = R.id.lytPlaceOfBirth;
      TextInputLayout lytPlaceOfBirth = rootView.findViewById(id);
      if (lytPlaceOfBirth == null) {
        break missingId;
      }

      id = R.id.motherName;
      EditText motherName = rootView.findViewById(id);
      if (motherName == null) {
        break missingId;
      }

      id = R.id.placeOfBirth;
      EditText placeOfBirth = rootView.findViewById(id);
      if (placeOfBirth == null) {
        break missingId;
      }

      // textView8 is the last lookup; if it alone is missing, every earlier view was found and the
      // message names textView8.
      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      return new FragmentMotherDetailsBinding((RelativeLayout) rootView, btnContinue,
          btnNextUpgradation, lytMotherName, lytPlaceOfBirth, motherName, placeOfBirth, textView8);
    }
    // id matches the failed lookup because each lookup assigns id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
