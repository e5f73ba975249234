/*
 * Binds the ID-hint dialog: a LinearLayout root with a cancel ImageView, an OK Button, a logo view
 * and a RecyclerView list. inflate loads R.layout.dialog_nortenix_id_hint. bind checks four IDs
 * and keeps buttonCancel, buttonOk and rvList.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class DialogNortenixIdHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * The list view is exposed for callers; this class does not configure it.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * logo is accepted as a plain View and not stored.
   */
  public DialogNortenixIdHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull Button buttonOk, @NonNull View logo,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNortenixIdHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNortenixIdHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attachToParent true then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_nortenix_id_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNortenixIdHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCancel;
      ImageView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      // Matched as a plain View, so any widget type with the logo ID passes.
      id = R.id.logo;
      View logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Requires a LinearLayout root or throws ClassCastException.
      return new DialogNortenixIdHintBinding((LinearLayout) rootView, buttonCancel, buttonOk, logo,
          rvList);
    }
    // Example: buttonCancel and buttonOk found but logo absent stops at the third check and names
    // R.id.logo's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
