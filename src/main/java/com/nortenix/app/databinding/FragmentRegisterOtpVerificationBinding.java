/*
 * Binds the fragment_register_otp_verification layout, keeping a next Button, a CheckBox and the
 * TextView with id tvNote as fields. bind looks up those three and tvCvvNote in order, throws
 * NullPointerException naming the first one missing, and only then casts the root to
 * RelativeLayout; tvCvvNote is required but the constructor drops it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentRegisterOtpVerificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * bind sets no checked state or listener, so the box starts in whatever state the layout gives
   * it.
   */
  @NonNull
  public final CheckBox checkBoxIsTrusted;

  @NonNull
  public final TextView tvNote;

  public FragmentRegisterOtpVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNext, @NonNull CheckBox checkBoxIsTrusted, @NonNull TextView tvNote,
      @NonNull TextView tvCvvNote) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.checkBoxIsTrusted = checkBoxIsTrusted;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_register_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.checkBoxIsTrusted;
      CheckBox checkBoxIsTrusted = rootView.findViewById(id);
      if (checkBoxIsTrusted == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      // tvCvvNote is the last lookup; it must exist for bind to return, though callers can reach
      // it only through getRoot().
      id = R.id.tvCvvNote;
      TextView tvCvvNote = rootView.findViewById(id);
      if (tvCvvNote == null) {
        break missingId;
      }

      return new FragmentRegisterOtpVerificationBinding((RelativeLayout) rootView, buttonNext,
          checkBoxIsTrusted, tvNote, tvCvvNote);
    }
    // id holds the failing lookup, e.g. R.id.checkBoxIsTrusted if buttonNext was found but the
    // CheckBox was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
