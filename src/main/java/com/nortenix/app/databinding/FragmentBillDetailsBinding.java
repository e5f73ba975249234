/*
 * Binds fragment_bill_details to typed fields. inflate builds the tree from that layout and passes
 * the root to bind, which resolves twenty-three ids in a fixed order, from button to txtStatus.
 * Only when every lookup returns a view does bind construct the binding, passing the views in that
 * same order. Otherwise it throws a NullPointerException naming the first id absent. The result
 * exposes the RelativeLayout root and final references to buttons, rows, separators, images and
 * text views, each set once in the constructor.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.nortenix.app.R;

public final class FragmentBillDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Read as a TextView even though its id has a btn prefix. The layout must put a TextView or
   * subclass under that id.
   */
  @NonNull
  public final TextView btnPayBill;

  /**
   * A Material components button; bind's assignment needs the view under btnSubscribe to be a
   * MaterialButton.
   */
  @NonNull
  public final MaterialButton btnSubscribe;

  /**
   * btnViewBill is a LinearLayout container rather than a button widget.
   */
  @NonNull
  public final LinearLayout btnViewBill;

  @NonNull
  public final CardView cardViewOverdue;

  /**
   * consumerNameLine and consumerNumberLine are plain Views, so any view type under those ids
   * passes bind.
   */
  @NonNull
  public final View consumerNameLine;

  @NonNull
  public final View consumerNumberLine;

  /**
   * imgSubscribeIcon is an ImageView. The separate imgViewBill lookup also needs an ImageView
   * under its id.
   */
  @NonNull
  public final ImageView imgSubscribeIcon;

  /**
   * Both consumer rows, lytConsumerName and lytConsumerNumber, are LinearLayouts. They are held
   * alongside the separator views above.
   */
  @NonNull
  public final LinearLayout lytConsumerName;

  @NonNull
  public final LinearLayout lytConsumerNumber;

  /**
   * txtAmount, txtConsumerName, txtConsumerNumber, txtDueDate, txtMerchantName,
   * txtMerchantNortenixId and txtStatus are all TextViews fixed at construction. The fields are
   * final, so binding a different root requires a new binding.
   */
  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtConsumerName;

  @NonNull
  public final TextView txtConsumerNumber;

  @NonNull
  public final TextView txtDueDate;

  /**
   * Typed ImageView, so the layout must hold an ImageView or subclass under txtHeaderLogo.
   */
  @NonNull
  public final ImageView txtHeaderLogo;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtMerchantNortenixId;

  @NonNull
  public final TextView txtStatus;

  /**
   * Argument order mirrors bind's lookups exactly; note that txtAmountTitle and txtDueDateTitle
   * come before txtConsumerName. Any positional edit here must be matched in bind's constructor
   * call.
   */
  public FragmentBillDetailsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout button,
      @NonNull TextView btnPayBill, @NonNull MaterialButton btnSubscribe,
      @NonNull LinearLayout btnViewBill, @NonNull CardView cardViewOverdue,
      @NonNull View consumerNameLine, @NonNull View consumerNumberLine,
      @NonNull ImageView imgSubscribeIcon, @NonNull ImageView imgViewBill,
      @NonNull LinearLayout lltBillInfo, @NonNull LinearLayout lytConsumerName,
      @NonNull LinearLayout lytConsumerNumber, @NonNull FrameLayout lytLogo,
      @NonNull TextView txtAmount, @NonNull TextView txtAmountTitle,
      @NonNull TextView txtDueDateTitle, @NonNull TextView txtConsumerName,
      @NonNull TextView txtConsumerNumber, @NonNull TextView txtDueDate,
      @NonNull ImageView txtHeaderLogo, @NonNull TextView txtMerchantName,
      @NonNull TextView txtMerchantNortenixId, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnPayBill = btnPayBill;
    this.btnSubscribe = btnSubscribe;
    this.btnViewBill = btnViewBill;
    this.cardViewOverdue = cardViewOverdue;
    this.consumerNameLine = consumerNameLine;
    this.consumerNumberLine = consumerNumberLine;
    this.imgSubscribeIcon = imgSubscribeIcon;
    this.lytConsumerName = lytConsumerName;
    this.lytConsumerNumber = lytConsumerNumber;
    this.txtAmount = txtAmount;
    this.txtConsumerName = txtConsumerName;
    this.txtConsumerNumber = txtConsumerNumber;
    this.txtDueDate = txtDueDate;
    this.txtHeaderLogo = txtHeaderLogo;
    this.txtMerchantName = txtMerchantName;
    this.txtMerchantNortenixId = txtMerchantNortenixId;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root is detached. With true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three lookups share id. For example, if lytLogo is the only absent view, the twelve
    // lookups before it succeed and id still holds R.id.lytLogo when the block is left.
    missingId: {
      id = R.id.button;
      // Checked first, so whenever button itself is absent it is the id reported, even if other
      // views are also missing.
      LinearLayout button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.btnPayBill;
      TextView btnPayBill = rootView.findViewById(id);
      if (btnPayBill == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnViewBill;
      LinearLayout btnViewBill = rootView.findViewById(id);
      if (btnViewBill == null) {
        break missingId;
      }

      id = R.id.cardViewOverdue;
      // An androidx CardView. A different card class under cardViewOverdue fails the assignment
      // with ClassCastException unless it extends CardView.
      CardView cardViewOverdue = rootView.findViewById(id);
      if (cardViewOverdue == null) {
        break missingId;
      }

      id = R.id.consumerNameLine;
      View consumerNameLine = rootView.findViewById(id);
      if (consumerNameLine == null) {
        break missingId;
      }

      id = R.id.consumerNumberLine;
      View consumerNumberLine = rootView.findViewById(id);
      if (consumerNumberLine == null) {
        break missingId;
      }

      id = R.id.imgSubscribeIcon;
      ImageView imgSubscribeIcon = rootView.findViewById(id);
      if (imgSubscribeIcon == null) {
        break missingId;
      }

      id = R.id.imgViewBill;
      ImageView imgViewBill = rootView.findViewById(id);
      if (imgViewBill == null) {
        break missingId;
      }

      id = R.id.lltBillInfo;
      LinearLayout lltBillInfo = rootView.findViewById(id);
      if (lltBillInfo == null) {
        break missingId;
      }

      id = R.id.lytConsumerName;
      LinearLayout lytConsumerName = rootView.findViewById(id);
      if (lytConsumerName == null) {
        break missingId;
      }

      id = R.id.lytConsumerNumber;
      LinearLayout lytConsumerNumber = rootView.findViewById(id);
      if (lytConsumerNumber == null) {
        break missingId;
      }

      id = R.id.lytLogo;
      // lytLogo must be a FrameLayout. Because it is required, its absence rejects the whole
      // layout.
      FrameLayout lytLogo = rootView.findViewById(id);
      if (lytLogo == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtAmountTitle;
      TextView txtAmountTitle = rootView.findViewById(id);
      if (txtAmountTitle == null) {
        break missingId;
      }

      id = R.id.txtDueDateTitle;
      TextView txtDueDateTitle = rootView.findViewById(id);
      if (txtDueDateTitle == null) {
        break missingId;
      }

      id = R.id.txtConsumerName;
      TextView txtConsumerName = rootView.findViewById(id);
      if (txtConsumerName == null) {
        break missingId;
      }

      id = R.id.txtConsumerNumber;
      TextView txtConsumerNumber = rootView.findViewById(id);
      if (txtConsumerNumber == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = rootView.findViewById(id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtHeaderLogo;
      ImageView txtHeaderLogo = rootView.findViewById(id);
      if (txtHeaderLogo == null) {
        break missingId;
      }

      id = R.id.txtMerchantName;
      TextView txtMerchantName = rootView.findViewById(id);
      if (txtMerchantName == null) {
        break missingId;
      }

      id = R.id.txtMerchantNortenixId;
      TextView txtMerchantNortenixId = rootView.findViewById(id);
      if (txtMerchantNortenixId == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all lookups. A wrong root type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentBillDetailsBinding((RelativeLayout) rootView, button, btnPayBill,
          btnSubscribe, btnViewBill, cardViewOverdue, consumerNameLine, consumerNumberLine,
          imgSubscribeIcon, imgViewBill, lltBillInfo, lytConsumerName, lytConsumerNumber, lytLogo,
          txtAmount, txtAmountTitle, txtDueDateTitle, txtConsumerName, txtConsumerNumber,
          txtDueDate, txtHeaderLogo, txtMerchantName, txtMerchantNortenixId, txtStatus);
    }
    // Converts the stored id into a resource name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
