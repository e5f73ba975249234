/*
 * Binds fragment_new_card_pin and keeps the LinearLayout root, btnNext and the SharpPinView. bind
 * looks up btnNext, txtForgot, txtForgotContainer, pinView and txtMessage by their own IDs, in
 * that order. It throws NullPointerException for the first one that is absent.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.widgets.pinview.SharpPinView;

public final class FragmentNewCardPinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SharpPinView pinView;

  /**
   * txtForgot, txtForgotContainer and txtMessage are required arguments with no field.
   */
  public FragmentNewCardPinBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView txtForgot, @NonNull LinearLayout txtForgotContainer,
      @NonNull SharpPinView pinView, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCardPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_card_pin, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCardPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.txtForgot;
      TextView txtForgot = rootView.findViewById(id);
      if (txtForgot == null) {
        break missingId;
      }

      // Unlike the confirm-card-PIN binding, txtForgotContainer comes from a real lookup by its
      // own ID, so a LinearLayout with that ID must exist in the tree.
      id = R.id.txtForgotContainer;
      LinearLayout txtForgotContainer = rootView.findViewById(id);
      if (txtForgotContainer == null) {
        break missingId;
      }

      id = R.id.pinView;
      SharpPinView pinView = rootView.findViewById(id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentNewCardPinBinding((LinearLayout) rootView, btnNext, txtForgot,
          txtForgotContainer, pinView, txtMessage);
    }
    // For example, if only pinView is absent, the message ends in id/pinView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
