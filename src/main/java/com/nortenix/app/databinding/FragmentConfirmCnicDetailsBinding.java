/*
 * Gives typed access to the fragment_confirm_cnic_details layout: a continue button, a CheckBox,
 * two ImageViews, six EditTexts with their TextInputLayouts, a LinearLayout, and six display
 * TextViews. inflate builds the tree and passes it to bind, which checks twenty-five ids one after
 * another and throws on the first one missing. Twenty-three of the views plus the RelativeLayout
 * root become final fields, so a single instance always matches one inflated tree. Because lookups
 * run in a fixed order, a layout with several missing ids only ever reports the earliest one.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

/**
 * Immutable holder: fields are assigned once in the constructor and never reassigned, so rebinding
 * a new tree means creating a new instance.
 */
public final class FragmentConfirmCnicDetailsBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   /**
    * AppCompatButton under the id btnContinue; its click handling lives with the caller.
    */
   @NonNull
   public final AppCompatButton btnContinue;
   /**
    * CheckBox under the id chkCNICLifetime; reading or changing its state is left to the caller.
    */
   @NonNull
   public final CheckBox chkCNICLifetime;
   /**
    * cnicBack and cnicFront are ImageViews; any image loading into them happens outside this
    * class.
    */
   @NonNull
   public final ImageView cnicBack;
   @NonNull
   public final EditText cnicExpiryDate;
   @NonNull
   public final ImageView cnicFront;
   /**
    * cnicNumber, dateOfBirth, dateOfIssue, fathersName, name and cnicExpiryDate are the EditText
    * inputs; their text is read from these fields, not from the TextInputLayouts.
    */
   @NonNull
   public final EditText cnicNumber;
   @NonNull
   public final EditText dateOfBirth;
   @NonNull
   public final EditText dateOfIssue;
   @NonNull
   public final EditText fathersName;
   /**
    * The lyt-prefixed fields of type TextInputLayout are looked up under their own ids, separate
    * from the EditTexts they sit beside in the field list.
    */
   @NonNull
   public final TextInputLayout lytCNICExpiry;
   @NonNull
   public final TextInputLayout lytDateOfBirth;
   /**
    * Unlike the other lyt-prefixed fields, lytExpiryDate is a LinearLayout, so TextInputLayout
    * methods are not available on it.
    */
   @NonNull
   public final LinearLayout lytExpiryDate;
   @NonNull
   public final TextInputLayout lytName;
   @NonNull
   public final TextInputLayout lytcnicNumber;
   @NonNull
   public final TextInputLayout lytdateOfIssue;
   @NonNull
   public final TextInputLayout lytfathersName;
   @NonNull
   public final EditText name;
   /**
    * The tv-prefixed TextViews are looked up by their own ids and are separate views from the
    * EditTexts with similar names.
    */
   @NonNull
   public final TextView tvCnicNumber;
   @NonNull
   public final TextView tvDateofBirth;
   @NonNull
   public final TextView tvExpiryDate;
   @NonNull
   public final TextView tvFatherName;
   @NonNull
   public final TextView tvFullName;
   @NonNull
   public final TextView tvIssueDate;

   /**
    * Parameters follow bind's lookup order, with imgCardBack after fathersName and imgCardFront
    * after name; both are TextViews, as are the six tv-prefixed arguments, so moving any of them
    * in the call would still compile but attach the wrong view to a field.
    */
   public FragmentConfirmCnicDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnContinue, @NonNull CheckBox chkCNICLifetime, @NonNull ImageView cnicBack, @NonNull EditText cnicExpiryDate, @NonNull ImageView cnicFront, @NonNull EditText cnicNumber, @NonNull EditText dateOfBirth, @NonNull EditText dateOfIssue, @NonNull EditText fathersName, @NonNull TextView imgCardBack, @NonNull TextInputLayout lytCNICExpiry, @NonNull TextInputLayout lytDateOfBirth, @NonNull LinearLayout lytExpiryDate, @NonNull TextInputLayout lytName, @NonNull TextInputLayout lytcnicNumber, @NonNull TextInputLayout lytdateOfIssue, @NonNull TextInputLayout lytfathersName, @NonNull EditText name, @NonNull TextView imgCardFront, @NonNull TextView tvCnicNumber, @NonNull TextView tvDateofBirth, @NonNull TextView tvExpiryDate, @NonNull TextView tvFatherName, @NonNull TextView tvFullName, @NonNull TextView tvIssueDate) {
      this.rootView = rootView;
      this.btnContinue = btnContinue;
      this.chkCNICLifetime = chkCNICLifetime;
      this.cnicBack = cnicBack;
      this.cnicExpiryDate = cnicExpiryDate;
      this.cnicFront = cnicFront;
      this.cnicNumber = cnicNumber;
      this.dateOfBirth = dateOfBirth;
      this.dateOfIssue = dateOfIssue;
      this.fathersName = fathersName;
      this.lytCNICExpiry = lytCNICExpiry;
      this.lytDateOfBirth = lytDateOfBirth;
      this.lytExpiryDate = lytExpiryDate;
      this.lytName = lytName;
      this.lytcnicNumber = lytcnicNumber;
      this.lytdateOfIssue = lytdateOfIssue;
      this.lytfathersName = lytfathersName;
      this.name = name;
      this.tvCnicNumber = tvCnicNumber;
      this.tvDateofBirth = tvDateofBirth;
      this.tvExpiryDate = tvExpiryDate;
      this.tvFatherName = tvFatherName;
      this.tvFullName = tvFullName;
      this.tvIssueDate = tvIssueDate;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      // Returns the exact RelativeLayout passed in, so the caller gets the live tree, not a copy.
      return rootView;
   }

   @NonNull
   public static FragmentConfirmCnicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root's layout_* attributes cannot be turned into layout
      // params at this point.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentConfirmCnicDetailsBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here; the parent, when given, only supplies layout params,
      // and attaching is handled by the explicit addView.
      View root = inflater.inflate(R.layout.fragment_confirm_cnic_details, parent, false);
      if (attachToParent) {
         // A null parent combined with attachToParent true throws a NullPointerException here.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentConfirmCnicDetailsBinding bind(@NonNull View rootView) {
      // Holds each id just before its lookup, so after a break it still names the view that
      // failed.
      int id;
      // Labelled block: every failed lookup jumps past the return to the error path, while the
      // return inside the block runs only after all twenty-five views were found.
      missingId: {
         id = R.id.btnContinue;
         // findViewById searches the root and its descendants; the result is cast to the declared
         // type, so a view with a matching id but another class throws ClassCastException instead
         // of breaking out.
         AppCompatButton btnContinue = rootView.findViewById(id);
         if (btnContinue == null) {
            break missingId;
         }

         id = R.id.chkCNICLifetime;
         CheckBox chkCNICLifetime = rootView.findViewById(id);
         if (chkCNICLifetime == null) {
            break missingId;
         }

         id = R.id.cnicBack;
         ImageView cnicBack = rootView.findViewById(id);
         if (cnicBack == null) {
            break missingId;
         }

         id = R.id.cnicExpiryDate;
         EditText cnicExpiryDate = rootView.findViewById(id);
         if (cnicExpiryDate == null) {
            break missingId;
         }

         id = R.id.cnicFront;
         ImageView cnicFront = rootView.findViewById(id);
         if (cnicFront == null) {
            break missingId;
         }

         id = R.id.cnicNumber;
         EditText cnicNumber = rootView.findViewById(id);
         if (cnicNumber == null) {
            break missingId;
         }

         id = R.id.dateOfBirth;
         EditText dateOfBirth = rootView.findViewById(id);
         if (dateOfBirth == null) {
            break missingId;
         }

         id = R.id.dateOfIssue;
         EditText dateOfIssue = rootView.findViewById(id);
         if (dateOfIssue == null) {
            break missingId;
         }

         id = R.id.fathersName;
         EditText fathersName = rootView.findViewById(id);
         if (fathersName == null) {
            break missingId;
         }

         id = R.id.imgCardBack;
         // imgCardBack is looked up as a TextView, so the view with this id must be a TextView or
         // subclass even though it is not stored in a field.
         TextView imgCardBack = rootView.findViewById(id);
         if (imgCardBack == null) {
            break missingId;
         }

         id = R.id.lytCNICExpiry;
         TextInputLayout lytCNICExpiry = rootView.findViewById(id);
         if (lytCNICExpiry == null) {
            break missingId;
         }

         id = R.id.lytDateOfBirth;
         TextInputLayout lytDateOfBirth = rootView.findViewById(id);
         if (lytDateOfBirth == null) {
            break missingId;
         }

         id = R.id.lytExpiryDate;
         // lytExpiryDate must be a LinearLayout in the layout; a TextInputLayout under this id
         // would fail the cast.
         LinearLayout lytExpiryDate = rootView.findViewById(id);
         if (lytExpiryDate == null) {
            break missingId;
         }

         id = R.id.lytName;
         TextInputLayout lytName = rootView.findViewById(id);
         if (lytName == null) {
            break missingId;
         }

         id = R.id.lytcnicNumber;
         TextInputLayout lytcnicNumber = rootView.findViewById(id);
         if (lytcnicNumber == null) {
            break missingId;
         }

         id = R.id.lytdateOfIssue;
         TextInputLayout lytdateOfIssue = rootView.findViewById(id);
         if (lytdateOfIssue == null) {
            break missingId;
         }

         id = R.id.lytfathersName;
         TextInputLayout lytfathersName = rootView.findViewById(id);
         if (lytfathersName == null) {
            break missingId;
         }

         id = R.id.name;
         EditText name = rootView.findViewById(id);
         if (name == null) {
            break missingId;
         }

         id = R.id.imgCardFront;
         // Same rule as imgCardBack: this id must resolve to a TextView.
         TextView imgCardFront = rootView.findViewById(id);
         if (imgCardFront == null) {
            break missingId;
         }

         id = R.id.tvCnicNumber;
         TextView tvCnicNumber = rootView.findViewById(id);
         if (tvCnicNumber == null) {
            break missingId;
         }

         id = R.id.tvDateofBirth;
         TextView tvDateofBirth = rootView.findViewById(id);
         if (tvDateofBirth == null) {
            break missingId;
         }

         id = R.id.tvExpiryDate;
         TextView tvExpiryDate = rootView.findViewById(id);
         if (tvExpiryDate == null) {
            break missingId;
         }

         id = R.id.tvFatherName;
         TextView tvFatherName = rootView.findViewById(id);
         if (tvFatherName == null) {
            break missingId;
         }

         id = R.id.tvFullName;
         TextView tvFullName = rootView.findViewById(id);
         if (tvFullName == null) {
            break missingId;
         }

         id = R.id.tvIssueDate;
         // Last of the twenty-five lookups; for example, if only tvIssueDate were missing, the
         // first twenty-four succeed, id stays at R.id.tvIssueDate and that name is reported.
         TextView tvIssueDate = rootView.findViewById(id);
         if (tvIssueDate == null) {
            break missingId;
         }

         // The root cast happens only after every child was found, so a wrong root type is
         // reported only for a layout that otherwise matches.
         return new FragmentConfirmCnicDetailsBinding((RelativeLayout) rootView, btnContinue,
             chkCNICLifetime, cnicBack, cnicExpiryDate, cnicFront, cnicNumber, dateOfBirth,
             dateOfIssue, fathersName, imgCardBack, lytCNICExpiry, lytDateOfBirth, lytExpiryDate,
             lytName, lytcnicNumber, lytdateOfIssue, lytfathersName, name, imgCardFront,
             tvCnicNumber, tvDateofBirth, tvExpiryDate, tvFatherName, tvFullName, tvIssueDate);
      }
      // getResourceName gives the package:type/entry form of the saved id, which is joined to the
      // fixed message prefix.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
