package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One provider row: a logo and its name, under a RelativeLayout.
 */
public final class TopupChooseProviderItemBinding {
  public final ImageView mobileLogo;

  public final TextView mobileText;

  public TopupChooseProviderItemBinding(RelativeLayout rootLayout, ImageView mobileLogo, TextView mobileText) {
    this.mobileLogo = mobileLogo;
    this.mobileText = mobileText;
  }
}
