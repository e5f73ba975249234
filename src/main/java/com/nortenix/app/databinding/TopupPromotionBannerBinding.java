package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Only the RelativeLayout root is kept as a field; banner image and text are reached through it.
 */
public final class TopupPromotionBannerBinding {
  public final RelativeLayout rootView;

  public TopupPromotionBannerBinding(RelativeLayout rootView, ImageView bannerImage, ImageView iconImage, LinearLayout textLayout, TextView bannerText) {
    this.rootView = rootView;
  }
}
