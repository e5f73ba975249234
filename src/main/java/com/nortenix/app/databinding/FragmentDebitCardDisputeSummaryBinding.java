package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Debit-card dispute summary. Holds the submit button, the attached-image list, the description
 * text and the order details.
 */
public final class FragmentDebitCardDisputeSummaryBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final Button btnSubmit;
   @NonNull
   public final TextView lblNoFileAttached;
   @NonNull
   public final RecyclerView recyclerViewImages;
   /**
    * tvDescriptionValue here is a TextView. The add-details screen uses an EditText under the same
    * name.
    */
   @NonNull
   public final TextView tvDescriptionValue;
   @NonNull
   public final TextView txtAddress;
   @NonNull
   public final TextView txtCardScheme;
   @NonNull
   public final TextView txtCopyTrackingID;
   @NonNull
   public final TextView txtOrderDate;
   @NonNull
   public final TextView txtStatus;
   @NonNull
   public final TextView txtTrackingID;

   /**
    * Takes 20 views, twelve of them TextView, including btnUpload. Label and value arguments
    * alternate (descriptionLabel, tvDescriptionValue, addressLabel, txtAddress), so a one-place
    * shift puts a label where a value belongs.
    */
   public FragmentDebitCardDisputeSummaryBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnUpload, @NonNull Button btnSubmit, @NonNull ImageView imageView, @NonNull TextView lblNoFileAttached, @NonNull RelativeLayout contentLayout, @NonNull LinearLayout linearLayout, @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewImages, @NonNull TextView descriptionLabel, @NonNull TextView tvDescriptionValue, @NonNull TextView addressLabel, @NonNull TextView txtAddress, @NonNull TextView cardSchemeLabel, @NonNull TextView txtCardScheme, @NonNull TextView txtCopyTrackingID, @NonNull TextView txtOrderDate, @NonNull TextView txtStatus, @NonNull TextView txtTrackingID) {
      this.rootView = rootView;
      this.btnSubmit = btnSubmit;
      this.lblNoFileAttached = lblNoFileAttached;
      this.recyclerViewImages = recyclerViewImages;
      this.tvDescriptionValue = tvDescriptionValue;
      this.txtAddress = txtAddress;
      this.txtCardScheme = txtCardScheme;
      this.txtCopyTrackingID = txtCopyTrackingID;
      this.txtOrderDate = txtOrderDate;
      this.txtStatus = txtStatus;
      this.txtTrackingID = txtTrackingID;
   }
}
