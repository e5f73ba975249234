package com.nortenix.app.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the CNIC confirmation form. Each entry field has a TextInputLayout and a TextView
 * alongside it, all kept as final fields.
 */
public final class FragmentConfirmCnicDetailsBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final AppCompatButton btnContinue;
   @NonNull
   public final CheckBox chkCNICLifetime;
   /**
    * cnicBack and cnicFront are ImageView. The TextView arguments named imgCardBack and
    * imgCardFront are different views.
    */
   @NonNull
   public final ImageView cnicBack;
   @NonNull
   public final EditText cnicExpiryDate;
   @NonNull
   public final ImageView cnicFront;
   @NonNull
   public final EditText cnicNumber;
   @NonNull
   public final EditText dateOfBirth;
   @NonNull
   public final EditText dateOfIssue;
   @NonNull
   public final EditText fathersName;
   /**
    * The expiry date has two separate containers: this TextInputLayout and the LinearLayout
    * lytExpiryDate below.
    */
   @NonNull
   public final TextInputLayout lytCNICExpiry;
   @NonNull
   public final TextInputLayout lytDateOfBirth;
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
    * Takes 26 views in a fixed order: six EditText, six TextInputLayout, eight TextView and two
    * ImageView. The compiler cannot catch two of the same type swapped, so keep arguments aligned
    * with the parameter names.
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
}
