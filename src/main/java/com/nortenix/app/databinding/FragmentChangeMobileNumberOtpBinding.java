/*
 * Wraps the fragment_change_mobile_number_otp layout, whose top view is a LinearLayout; no child
 * ids are looked up, so binding cannot fail on a missing view and the root is the only thing
 * exposed.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentChangeMobileNumberOtpBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   public FragmentChangeMobileNumberOtpBinding(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentChangeMobileNumberOtpBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentChangeMobileNumberOtpBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout params here; attaching happens in the next step when asked.
      View root = inflater.inflate(R.layout.fragment_change_mobile_number_otp, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentChangeMobileNumberOtpBinding bind(@NonNull View rootView) {
      // The cast is the only check: a top view that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentChangeMobileNumberOtpBinding((LinearLayout) rootView);
   }
}
