/*
 * Binds the fragment_register_basic_info form, exposing three TextInputEditTexts, three
 * TextInputLayouts, a next Button and the TextView with id tvTermsAndConditions. Creation always
 * goes through bind, which resolves twelve ids in order, throws NullPointerException naming the
 * first missing one, and casts the root to RelativeLayout. lytRegisterName, lytTitle, scrollView
 * and tvTitle must be present, but the constructor does not keep them.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentRegisterBasicInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Each edit text has a matching TextInputLayout field; bind finds both by their own ids and does
   * not check that one contains the other.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  /**
   * A Material TextInputLayout, the class that provides hint and error display; bind only ensures
   * a view with id lytEmail exists.
   */
  @NonNull
  public final TextInputLayout lytEmail;

  @NonNull
  public final TextInputLayout lytFirstName;

  @NonNull
  public final TextInputLayout lytLastName;

  @NonNull
  public final TextView tvTermsAndConditions;

  /**
   * Three TextInputEditTexts, three TextInputLayouts, three LinearLayouts and two TextViews share
   * types within their groups, so each argument's position in bind's call decides which view lands
   * in which field.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_register_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.lytEmail;
      TextInputLayout lytEmail = rootView.findViewById(id);
      if (lytEmail == null) {
        break missingId;
      }

      id = R.id.lytFirstName;
      TextInputLayout lytFirstName = rootView.findViewById(id);
      if (lytFirstName == null) {
        break missingId;
      }

      id = R.id.lytLastName;
      TextInputLayout lytLastName = rootView.findViewById(id);
      if (lytLastName == null) {
        break missingId;
      }

      id = R.id.lytRegisterName;
      LinearLayout lytRegisterName = rootView.findViewById(id);
      if (lytRegisterName == null) {
        break missingId;
      }

      id = R.id.lytTitle;
      LinearLayout lytTitle = rootView.findViewById(id);
      if (lytTitle == null) {
        break missingId;
      }

      // The view with id scrollView is looked up as a LinearLayout; a different class with that id
      // fails the implicit cast with ClassCastException.
      id = R.id.scrollView;
      LinearLayout scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = rootView.findViewById(id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      // tvTitle is the last lookup, so its absence is reported only when all eleven earlier views
      // exist.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentRegisterBasicInfoBinding((RelativeLayout) rootView, buttonNext, etEmail,
          etFirstName, etLastName, lytEmail, lytFirstName, lytLastName, lytRegisterName, lytTitle,
          scrollView, tvTermsAndConditions, tvTitle);
    }
    // Example: if etLastName is missing, buttonNext, etEmail and etFirstName were found and the
    // message names etLastName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
