/*
 * Gives typed access to the nine child views of the item_top_up_favourite layout under a
 * LinearLayout root. inflate creates the tree, and bind then looks up each child by id in a fixed
 * order. The first missing child stops binding with a NullPointerException that names its id, so a
 * returned binding never holds a null field. The root is private and reached only through getRoot.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ItemTopUpFavouriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final Button btnBuyAgain;

  /**
   * Declared and looked up as a TextView, not a Button, so a caller gets only TextView methods on
   * it; click listeners still attach as on any View.
   */
  public final TextView btnNewTopUp;

  public final ImageView deleteBtn;

  public final TextView mobileNumber;

  public final TextView topupName;

  public final TextView tvAmount;

  public final TextView tvDate;

  public final TextView tvTopUpType;

  public final ImageView userImage;

  /**
   * The rootLayout argument becomes the private rootView. Nothing is checked here; that guarantee
   * comes only from bind.
   */
  public ItemTopUpFavouriteBinding(LinearLayout rootLayout, Button btnBuyAgain, TextView btnNewTopUp, ImageView deleteBtn, TextView mobileNumber, TextView topupName, TextView tvAmount, TextView tvDate, TextView tvTopUpType, ImageView userImage) {
    this.rootView = rootLayout;
    this.btnBuyAgain = btnBuyAgain;
    this.btnNewTopUp = btnNewTopUp;
    this.deleteBtn = deleteBtn;
    this.mobileNumber = mobileNumber;
    this.topupName = topupName;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvTopUpType = tvTopUpType;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUpFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUpFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout's own root for bind; the view
    // is added to parent by hand only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_top_up_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopUpFavouriteBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever id is being checked, so leaving this block early leaves the missing id
    // ready for the error message.
    missingId: {
      // The order decides which miss is reported: with deleteBtn and userImage both absent, only
      // deleteBtn is named, because userImage is never searched.
      id = R.id.btnBuyAgain;
      Button btnBuyAgain = rootView.findViewById(id);
      if (btnBuyAgain == null) {
        break missingId;
      }

      id = R.id.btnNewTopUp;
      TextView btnNewTopUp = rootView.findViewById(id);
      if (btnNewTopUp == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextView mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.topupName;
      TextView topupName = rootView.findViewById(id);
      if (topupName == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTopUpType;
      TextView tvTopUpType = rootView.findViewById(id);
      if (tvTopUpType == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException after all
      // nine lookups have succeeded.
      return new ItemTopUpFavouriteBinding((LinearLayout) rootView, btnBuyAgain, btnNewTopUp,
          deleteBtn, mobileNumber, topupName, tvAmount, tvDate, tvTopUpType, userImage);
    }
    // The id is turned into its resource name only on this failure path, so a successful bind
    // never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
