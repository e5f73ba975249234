/*
 * Binds the incorrect-security-questions dialog: a LinearLayout root with an icon, three Buttons
 * (btnNotNow, btnPrimaryAction, btnSecondaryAction), dialogTitle, tvAttemptsCount and a message.
 * inflate loads R.layout.dialog_incorrect_security_questions. bind checks seven IDs in order and
 * keeps the three buttons, dialogTitle and tvAttemptsCount.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class DialogIncorrectSecurityQuestionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNotNow;

  /**
   * No action is attached here; this class only hands over the reference.
   */
  @NonNull
  public final Button btnPrimaryAction;

  @NonNull
  public final Button btnSecondaryAction;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Kept as a public field so the attempts text can be set from outside; this class itself never
   * sets it.
   */
  @NonNull
  public final TextView tvAttemptsCount;

  /**
   * Parameter order follows bind, with textViewMessage last; icon and textViewMessage are not
   * stored.
   */
  public DialogIncorrectSecurityQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull Button btnNotNow, @NonNull Button btnPrimaryAction,
      @NonNull Button btnSecondaryAction, @NonNull TextView dialogTitle,
      @NonNull TextView tvAttemptsCount, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.dialogTitle = dialogTitle;
    this.tvAttemptsCount = tvAttemptsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncorrectSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncorrectSecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only informs layout params; attachToParent true adds the
    // root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_incorrect_security_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncorrectSecurityQuestionsBinding bind(@NonNull View rootView) {
    // Reassigned before each search; the error path names whatever it holds after a break.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      Button btnNotNow = rootView.findViewById(id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnPrimaryAction;
      Button btnPrimaryAction = rootView.findViewById(id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnSecondaryAction;
      Button btnSecondaryAction = rootView.findViewById(id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tvAttemptsCount;
      TextView tvAttemptsCount = rootView.findViewById(id);
      if (tvAttemptsCount == null) {
        break missingId;
      }

      // textViewMessage is searched last, after tvAttemptsCount, so it is reported only when every
      // other view exists.
      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another type throws ClassCastException.
      return new DialogIncorrectSecurityQuestionsBinding((LinearLayout) rootView, icon, btnNotNow,
          btnPrimaryAction, btnSecondaryAction, dialogTitle, tvAttemptsCount, textViewMessage);
    }
    // Example: with dialogTitle absent, the first four checks pass, id equals R.id.dialogTitle,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
