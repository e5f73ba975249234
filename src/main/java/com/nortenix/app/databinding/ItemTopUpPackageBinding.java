package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Gives access to the image and title of one top-up package item.
 */
public final class ItemTopUpPackageBinding {
  public final ImageView pkgImg;

  public final TextView tvTitle;

  public ItemTopUpPackageBinding(LinearLayout rootLayout, LinearLayout contentLayout, ImageView pkgImg, TextView tvTitle) {
    this.pkgImg = pkgImg;
    this.tvTitle = tvTitle;
  }
}
