/*
 * Binds the dialog_unsubcribe_bill layout. inflate builds the tree from that resource, and bind
 * checks six ids, btnClose through txtTitle, under the given root. When every id resolves, the
 * binding holds the RelativeLayout root, a TextView found under the id btnCancel, and the Button
 * btnYes. When any id is absent, bind throws a NullPointerException naming it.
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

public final class DialogUnsubcribeBillBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Despite the btn prefix, this view is read as a TextView. The assignment in bind throws
   * ClassCastException if the layout places another type under that id.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnYes;

  public DialogUnsubcribeBillBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnCancel, @NonNull ImageView btnImgYes,
      @NonNull Button btnYes, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsubcribeBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsubcribeBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only supplies layout params. The addView call
    // below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_unsubcribe_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsubcribeBillBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the ids are listed. If both btnYes and txtTitle were absent, the
    // message would name btnYes, the earlier one.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnImgYes;
      ImageView btnImgYes = rootView.findViewById(id);
      if (btnImgYes == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogUnsubcribeBillBinding((RelativeLayout) rootView, btnClose, btnCancel,
          btnImgYes, btnYes, txtMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
