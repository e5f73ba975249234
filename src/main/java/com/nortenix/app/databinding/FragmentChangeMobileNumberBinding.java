package com.nortenix.app.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentChangeMobileNumberBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final EditText cellNumberEdittext;
   @NonNull
   public final TextInputLayout lytMobilNumber;
   @NonNull
   public final AppCompatButton nextButton;
   @NonNull
   public final Spinner serviceProvider;

   /**
    * The first two arguments are both RelativeLayout and only the first becomes rootView. Swapping
    * them still compiles but binds the wrong view.
    */
   public FragmentChangeMobileNumberBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lytLoader, @NonNull EditText cellNumberEdittext, @NonNull AutoCompleteTextView mobileNumber, @NonNull TextInputLayout lytMobilNumber, @NonNull LinearLayout cellLayout, @NonNull LinearLayout contentLayout, @NonNull AppCompatButton nextButton, @NonNull Spinner serviceProvider) {
      this.rootView = rootView;
      this.cellNumberEdittext = cellNumberEdittext;
      this.lytMobilNumber = lytMobilNumber;
      this.nextButton = nextButton;
      this.serviceProvider = serviceProvider;
   }
}
