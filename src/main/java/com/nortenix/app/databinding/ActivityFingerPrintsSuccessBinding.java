/*
 * Binds the activity_finger_prints_success layout beneath a ConstraintLayout root. It exposes four
 * buttons, two pairs of title and message TextViews, the playWithAnimation ImageView and a plain
 * View under card. bind resolves twelve ids, and every one must be present, including
 * bankMoneyIcon and lytContainer. The first missing id is reported in a NullPointerException.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ActivityFingerPrintsSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBackHome;

  @NonNull
  public final Button buttonCheckLimits;

  @NonNull
  public final Button buttonResetMpin;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView fingerPrintSuccessTitleTV;

  @NonNull
  public final TextView fingerPrintDescrTV;

  @NonNull
  public final Button backToHomeBtn;

  @NonNull
  public final ImageView playWithAnimation;

  /**
   * Typed as View, so whatever class the layout uses for card is accepted.
   */
  @NonNull
  public final View card;

  /**
   * Four Button and four TextView parameters sit side by side, so the call in bind must keep this
   * exact order. Swapping, say, titleTv and messageTv compiles and exchanges the two fields.
   */
  public ActivityFingerPrintsSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bankMoneyIcon, @NonNull Button buttonBackHome,
      @NonNull Button buttonCheckLimits, @NonNull Button buttonResetMpin,
      @NonNull ConstraintLayout lytContainer, @NonNull TextView messageTv,
      @NonNull TextView titleTv, @NonNull TextView fingerPrintSuccessTitleTV,
      @NonNull TextView fingerPrintDescrTV, @NonNull Button backToHomeBtn,
      @NonNull ImageView playWithAnimation, @NonNull View card) {
    this.rootView = rootView;
    this.buttonBackHome = buttonBackHome;
    this.buttonCheckLimits = buttonCheckLimits;
    this.buttonResetMpin = buttonResetMpin;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
    this.fingerPrintSuccessTitleTV = fingerPrintSuccessTitleTV;
    this.fingerPrintDescrTV = fingerPrintDescrTV;
    this.backToHomeBtn = backToHomeBtn;
    this.playWithAnimation = playWithAnimation;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerPrintsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerPrintsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result equal to the inflated ConstraintLayout root, which bind casts.
    View root = inflater.inflate(R.layout.activity_finger_prints_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerPrintsSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bankMoneyIcon is checked first, so a layout missing both it and card reports only
      // bankMoneyIcon.
      id = R.id.bankMoneyIcon;
      ImageView bankMoneyIcon = rootView.findViewById(id);
      if (bankMoneyIcon == null) {
        break missingId;
      }

      id = R.id.buttonBackHome;
      Button buttonBackHome = rootView.findViewById(id);
      if (buttonBackHome == null) {
        break missingId;
      }

      id = R.id.buttonCheckLimits;
      Button buttonCheckLimits = rootView.findViewById(id);
      if (buttonCheckLimits == null) {
        break missingId;
      }

      id = R.id.buttonResetMpin;
      Button buttonResetMpin = rootView.findViewById(id);
      if (buttonResetMpin == null) {
        break missingId;
      }

      id = R.id.lytContainer;
      // lytContainer is another ConstraintLayout; it must exist, and it is a separate lookup from
      // the root returned by getRoot.
      ConstraintLayout lytContainer = rootView.findViewById(id);
      if (lytContainer == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.fingerPrintSuccessTitleTV;
      TextView fingerPrintSuccessTitleTV = rootView.findViewById(id);
      if (fingerPrintSuccessTitleTV == null) {
        break missingId;
      }

      id = R.id.fingerPrintDescrTV;
      TextView fingerPrintDescrTV = rootView.findViewById(id);
      if (fingerPrintDescrTV == null) {
        break missingId;
      }

      id = R.id.backToHomeBtn;
      Button backToHomeBtn = rootView.findViewById(id);
      if (backToHomeBtn == null) {
        break missingId;
      }

      id = R.id.playWithAnimation;
      ImageView playWithAnimation = rootView.findViewById(id);
      if (playWithAnimation == null) {
        break missingId;
      }

      id = R.id.card;
      // Stored as View, so this check fails only when no view has the card id.
      View card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      // This final cast is the only check on the root's class.
      return new ActivityFingerPrintsSuccessBinding((ConstraintLayout) rootView, bankMoneyIcon,
          buttonBackHome, buttonCheckLimits, buttonResetMpin, lytContainer, messageTv, titleTv,
          fingerPrintSuccessTitleTV, fingerPrintDescrTV, backToHomeBtn, playWithAnimation, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the id at which the sequence broke.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
