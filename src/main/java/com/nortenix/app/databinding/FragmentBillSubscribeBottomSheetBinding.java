package com.nortenix.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the alias input and save button for subscribing to a bill.
 */
public final class FragmentBillSubscribeBottomSheetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Plain EditText with no TextInputLayout wrapper on this screen, so errors are set on the field
   * itself.
   */
  @NonNull
  public final EditText etAlias;

  public FragmentBillSubscribeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull EditText etAlias, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAlias = etAlias;
  }
}
