package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds only the root layout. No child view is exposed as a field.
 */
public final class FragmentChangeMobileNumberOtpBinding {
   @NonNull
   public final LinearLayout rootView;

   public FragmentChangeMobileNumberOtpBinding(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
   }
}
