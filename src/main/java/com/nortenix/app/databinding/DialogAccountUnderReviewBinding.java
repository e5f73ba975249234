/*
 * Binds the under-review dialog: a RelativeLayout root with a cancel ImageView, an OK Button, a
 * description and a title. inflate loads R.layout.dialog_account_under_review. bind looks up four
 * IDs and stores every one of them.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

/**
 * Every view bind finds is kept, so the constructor arguments and the fields match one for one.
 */
public final class DialogAccountUnderReviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public DialogAccountUnderReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button buttonOk, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.buttonOk = buttonOk;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountUnderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountUnderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps parent-based layout params; attachToParent true then adds the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_account_under_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountUnderReviewBinding bind(@NonNull View rootView) {
    // Set before each search, which lets the error path report which ID failed.
    int id;
    missingId: {
      // btnCancel is searched first here because this layout has no icon lookup.
      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root is of another type.
      return new DialogAccountUnderReviewBinding((RelativeLayout) rootView, btnCancel, buttonOk,
          tvDescription, tvTitle);
    }
    // Example: btnCancel and buttonOk found but tvDescription absent leaves id at
    // R.id.tvDescription, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
