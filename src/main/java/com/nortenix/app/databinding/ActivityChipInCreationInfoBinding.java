package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Holds the chip-in info screen views. The linearLayout3 and myAppBar arguments are not stored.
 */
public final class ActivityChipInCreationInfoBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText chipCause;

  @NonNull
  public final EditText chipDescription;

  @NonNull
  public final TextView commentCounter;

  @NonNull
  public final TextView commentCounter2;

  /**
   * Fields are final and assigned once here, so this binding can never point at different views.
   * Create a new instance instead.
   */
  public ActivityChipInCreationInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText chipCause, @NonNull EditText chipDescription,
      @NonNull TextView commentCounter, @NonNull TextView commentCounter2,
      @NonNull LinearLayout linearLayout3, @NonNull ToolbarBaseBinding myAppBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.chipCause = chipCause;
    this.chipDescription = chipDescription;
    this.commentCounter = commentCounter;
    this.commentCounter2 = commentCounter2;
  }
}
