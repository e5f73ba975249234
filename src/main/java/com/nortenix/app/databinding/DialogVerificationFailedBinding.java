/*
 * Provides typed access to the dialog_verification_failed layout, exposing its RelativeLayout
 * root, an ImageView under btnCancel and the btnContactSupport button. inflate produces the view
 * tree, and bind validates four ids (btnCancel, btnContactSupport, tvButtonText and tvHeading)
 * before constructing the binding. The first id not found aborts with a NullPointerException.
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

public final class DialogVerificationFailedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnContactSupport;

  public DialogVerificationFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnContactSupport,
      @NonNull TextView tvButtonText, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContactSupport = btnContactSupport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The resulting root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verification_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findViewById searches the root and its descendants and returns the first match. If an id
      // appears twice, a later duplicate in the tree is not reached.
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContactSupport;
      Button btnContactSupport = rootView.findViewById(id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      TextView tvButtonText = rootView.findViewById(id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // raises ClassCastException here, even though all ids were found.
      return new DialogVerificationFailedBinding((RelativeLayout) rootView, btnCancel,
          btnContactSupport, tvButtonText, tvHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
