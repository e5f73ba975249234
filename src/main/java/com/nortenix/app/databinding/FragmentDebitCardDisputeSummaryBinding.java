/*
 * Gives typed access to the fragment_debit_card_dispute_summary layout: a submit button, an upload
 * TextView, an ImageView, a RelativeLayout, a LinearLayout, a NestedScrollView, a ProgressBar, a
 * RecyclerView for images and a set of label and value TextViews. inflate builds the tree and
 * hands it to bind, which checks nineteen ids in order and throws on the first one absent. The
 * RelativeLayout root and ten of the views are kept as final fields for the caller to fill in.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentDebitCardDisputeSummaryBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final Button btnSubmit;
   /**
    * TextView under the id lblNoFileAttached, separate from the images RecyclerView; toggling
    * between them is left to the caller.
    */
   @NonNull
   public final TextView lblNoFileAttached;
   /**
    * A plain RecyclerView here, so any RecyclerView subclass under the id recyclerViewImages
    * passes the cast.
    */
   @NonNull
   public final RecyclerView recyclerViewImages;
   /**
    * A TextView rather than an EditText, so the description is shown as text and cannot be edited
    * through this field.
    */
   @NonNull
   public final TextView tvDescriptionValue;
   @NonNull
   public final TextView txtAddress;
   /**
    * txtCardScheme is kept as a field here, while its label view cardSchemeLabel is only required
    * to exist.
    */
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
    * Twenty parameters in bind's lookup order; fifteen of them are TextViews, so swapping two in
    * the call would compile but put a label where a value belongs, for example addressLabel into
    * txtAddress.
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

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      // Returns the same RelativeLayout passed in, so the caller works on the live tree.
      return rootView;
   }

   @NonNull
   public static FragmentDebitCardDisputeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root's layout_* attributes are not turned into layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDebitCardDisputeSummaryBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only supplies layout params; attaching is done by the explicit
      // addView.
      View root = inflater.inflate(R.layout.fragment_debit_card_dispute_summary, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true throws a NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentDebitCardDisputeSummaryBinding bind(@NonNull View rootView) {
      // Keeps the id of each lookup in turn so the failure message can name the view not found.
      int id;
      // Labelled block: any failed lookup breaks to the error path, and the return inside is
      // reached only when all nineteen views exist.
      missingId: {
         id = R.id.btnUpload;
         // btnUpload is declared as a TextView, so the view with this id must be a TextView or
         // subclass.
         TextView btnUpload = rootView.findViewById(id);
         if (btnUpload == null) {
            break missingId;
         }

         id = R.id.btnSubmit;
         Button btnSubmit = rootView.findViewById(id);
         if (btnSubmit == null) {
            break missingId;
         }

         id = R.id.imageView;
         ImageView imageView = rootView.findViewById(id);
         if (imageView == null) {
            break missingId;
         }

         id = R.id.lblNoFileAttached;
         TextView lblNoFileAttached = rootView.findViewById(id);
         if (lblNoFileAttached == null) {
            break missingId;
         }

         id = R.id.contentLayout;
         // Here contentLayout must be a RelativeLayout; a LinearLayout under this id would fail
         // the cast.
         RelativeLayout contentLayout = rootView.findViewById(id);
         if (contentLayout == null) {
            break missingId;
         }

         id = R.id.linearLayout;
         LinearLayout linearLayout = rootView.findViewById(id);
         if (linearLayout == null) {
            break missingId;
         }

         id = R.id.scrollView;
         // NestedScrollView under the id scrollView; bind requires it even though no field keeps
         // it.
         NestedScrollView scrollView = rootView.findViewById(id);
         if (scrollView == null) {
            break missingId;
         }

         id = R.id.progressBar;
         ProgressBar progressBar = rootView.findViewById(id);
         if (progressBar == null) {
            break missingId;
         }

         id = R.id.recyclerViewImages;
         RecyclerView recyclerViewImages = rootView.findViewById(id);
         if (recyclerViewImages == null) {
            break missingId;
         }

         id = R.id.descriptionLabel;
         // Label TextViews such as descriptionLabel, addressLabel and cardSchemeLabel must exist
         // for bind to succeed even though only the value views are stored.
         TextView descriptionLabel = rootView.findViewById(id);
         if (descriptionLabel == null) {
            break missingId;
         }

         id = R.id.tvDescriptionValue;
         TextView tvDescriptionValue = rootView.findViewById(id);
         if (tvDescriptionValue == null) {
            break missingId;
         }

         id = R.id.addressLabel;
         TextView addressLabel = rootView.findViewById(id);
         if (addressLabel == null) {
            break missingId;
         }

         id = R.id.txtAddress;
         TextView txtAddress = rootView.findViewById(id);
         if (txtAddress == null) {
            break missingId;
         }

         id = R.id.cardSchemeLabel;
         TextView cardSchemeLabel = rootView.findViewById(id);
         if (cardSchemeLabel == null) {
            break missingId;
         }

         id = R.id.txtCardScheme;
         TextView txtCardScheme = rootView.findViewById(id);
         if (txtCardScheme == null) {
            break missingId;
         }

         id = R.id.txtCopyTrackingID;
         TextView txtCopyTrackingID = rootView.findViewById(id);
         if (txtCopyTrackingID == null) {
            break missingId;
         }

         id = R.id.txtOrderDate;
         TextView txtOrderDate = rootView.findViewById(id);
         if (txtOrderDate == null) {
            break missingId;
         }

         id = R.id.txtStatus;
         TextView txtStatus = rootView.findViewById(id);
         if (txtStatus == null) {
            break missingId;
         }

         id = R.id.txtTrackingID;
         // Last of the nineteen lookups; if only txtTrackingID were missing, the first eighteen
         // pass and R.id.txtTrackingID is named.
         TextView txtTrackingID = rootView.findViewById(id);
         if (txtTrackingID == null) {
            break missingId;
         }

         // The root cast throws ClassCastException if the layout's top view is not a
         // RelativeLayout.
         return new FragmentDebitCardDisputeSummaryBinding((RelativeLayout) rootView, btnUpload,
             btnSubmit, imageView, lblNoFileAttached, contentLayout, linearLayout, scrollView,
             progressBar, recyclerViewImages, descriptionLabel, tvDescriptionValue, addressLabel,
             txtAddress, cardSchemeLabel, txtCardScheme, txtCopyTrackingID, txtOrderDate, txtStatus,
             txtTrackingID);
      }
      // getResourceName gives the package:type/entry name of the id left by the failing step,
      // which is appended to the message prefix.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
