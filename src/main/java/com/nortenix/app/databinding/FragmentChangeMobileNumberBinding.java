/*
 * Gives typed access to the views of the fragment_change_mobile_number layout. Both inflate
 * overloads end in bind, and callers can also call bind directly on a tree they already inflated.
 * bind looks up eight child ids in a fixed order and throws on the first one it cannot find, so a
 * binding exists only when the whole layout matched. The root of the tree is cast to
 * RelativeLayout, so the layout's top view must be of that type.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

/**
 * Every field is final and set once in the constructor, so one instance belongs to one inflated
 * view tree; inflating again needs a new binding.
 */
public final class FragmentChangeMobileNumberBinding implements ViewBinding {
   /**
    * Top view of the inflated layout; getRoot returns this same instance.
    */
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final EditText cellNumberEdittext;
   /**
    * TextInputLayout looked up under the id lytMobilNumber, distinct from the EditText held in
    * cellNumberEdittext.
    */
   @NonNull
   public final TextInputLayout lytMobilNumber;
   @NonNull
   public final AppCompatButton nextButton;
   /**
    * Spinner under the id serviceProvider; its adapter and selection are managed outside this
    * class.
    */
   @NonNull
   public final Spinner serviceProvider;

   /**
    * Called by bind with views in the same order they were looked up; because several parameters
    * share a type (two LinearLayouts), swapping them in the call would still compile, so the order
    * must be kept by hand.
    */
   public FragmentChangeMobileNumberBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lytLoader, @NonNull EditText cellNumberEdittext, @NonNull AutoCompleteTextView mobileNumber, @NonNull TextInputLayout lytMobilNumber, @NonNull LinearLayout cellLayout, @NonNull LinearLayout contentLayout, @NonNull AppCompatButton nextButton, @NonNull Spinner serviceProvider) {
      this.rootView = rootView;
      this.cellNumberEdittext = cellNumberEdittext;
      this.lytMobilNumber = lytMobilNumber;
      this.nextButton = nextButton;
      this.serviceProvider = serviceProvider;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      // Returns the same object passed to the constructor, not a copy, so changes made through it
      // affect the live tree.
      return rootView;
   }

   @NonNull
   public static FragmentChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment, so layout_* attributes on the layout's root
      // have no parent to build layout params from.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent while attachToRoot is false lets the inflater build the root's layout
      // params from parent, but leaves the actual attachment to the check below.
      View root = inflater.inflate(R.layout.fragment_change_mobile_number, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null, or this line throws a
         // NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentChangeMobileNumberBinding bind(@NonNull View rootView) {
      // Holds the id being looked up at each step, so after a break it still names the view that
      // was not found.
      int id;
      // Labelled block: a failed lookup breaks out to the error path after it, while a full match
      // returns from inside the block.
      missingId: {
         id = R.id.lytLoader;
         // findViewById searches the root and its descendants; the generic result is cast to the
         // declared type, so a view with this id but of another class fails with
         // ClassCastException instead of reaching the missing-id path.
         RelativeLayout lytLoader = rootView.findViewById(id);
         if (lytLoader == null) {
            break missingId;
         }

         id = R.id.cellNumberEdittext;
         EditText cellNumberEdittext = rootView.findViewById(id);
         if (cellNumberEdittext == null) {
            break missingId;
         }

         id = R.id.mobileNumber;
         AutoCompleteTextView mobileNumber = rootView.findViewById(id);
         if (mobileNumber == null) {
            break missingId;
         }

         id = R.id.lytMobilNumber;
         TextInputLayout lytMobilNumber = rootView.findViewById(id);
         if (lytMobilNumber == null) {
            break missingId;
         }

         id = R.id.cellLayout;
         LinearLayout cellLayout = rootView.findViewById(id);
         if (cellLayout == null) {
            break missingId;
         }

         id = R.id.contentLayout;
         LinearLayout contentLayout = rootView.findViewById(id);
         if (contentLayout == null) {
            break missingId;
         }

         id = R.id.nextButton;
         AppCompatButton nextButton = rootView.findViewById(id);
         if (nextButton == null) {
            break missingId;
         }

         id = R.id.serviceProvider;
         Spinner serviceProvider = rootView.findViewById(id);
         if (serviceProvider == null) {
            break missingId;
         }

         // The cast requires the top view to be a RelativeLayout; any other type throws
         // ClassCastException here, after all eight lookups succeeded.
         return new FragmentChangeMobileNumberBinding((RelativeLayout) rootView, lytLoader,
             cellNumberEdittext, mobileNumber, lytMobilNumber, cellLayout, contentLayout,
             nextButton, serviceProvider);
      }
      // getResourceName turns the saved id into its full package:type/entry name; for example, if
      // only mobileNumber were absent, the loader and cellNumberEdittext lookups pass, id stays at
      // R.id.mobileNumber, and that name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
