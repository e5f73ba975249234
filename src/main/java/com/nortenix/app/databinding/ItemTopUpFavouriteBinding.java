package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one saved top-up row. btnNewTopUp is a TextView, not a Button, so only TextView methods
 * apply to it.
 */
public final class ItemTopUpFavouriteBinding {
  public final Button btnBuyAgain;

  public final TextView btnNewTopUp;

  public final ImageView deleteBtn;

  public final TextView mobileNumber;

  public final TextView topupName;

  public final TextView tvAmount;

  public final TextView tvDate;

  public final TextView tvTopUpType;

  public final ImageView userImage;

  /**
   * Arguments are stored without checks; a null surfaces only when that field is used.
   */
  public ItemTopUpFavouriteBinding(LinearLayout rootLayout, Button btnBuyAgain, TextView btnNewTopUp, ImageView deleteBtn, TextView mobileNumber, TextView topupName, TextView tvAmount, TextView tvDate, TextView tvTopUpType, ImageView userImage) {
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
}
