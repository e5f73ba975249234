package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * All three action fields, btnCallHelpline, btnCancel and btnChatNow, are ImageView rather than
 * Button. A swapped argument order goes unnoticed by the compiler.
 */
public final class DialogCustomerSupportBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnCallHelpline;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnChatNow;

  public DialogCustomerSupportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCallHelpline, @NonNull ImageView btnCancel,
      @NonNull ImageView btnChatNow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCallHelpline = btnCallHelpline;
    this.btnCancel = btnCancel;
    this.btnChatNow = btnChatNow;
  }
}
