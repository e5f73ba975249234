/*
 * Checks the topup_promotion_banner layout for its bannerImage, iconImage, textLayout and
 * bannerText, then wraps its RelativeLayout root. bind looks the four ids up in that order and
 * throws a NullPointerException naming the first one missing. The constructor keeps only the root,
 * so callers reach the children again by searching from getRoot.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class TopupPromotionBannerBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Only rootView is stored; the four child views passed in have no fields.
   */
  public TopupPromotionBannerBinding(RelativeLayout rootView, ImageView bannerImage, ImageView iconImage, LinearLayout textLayout, TextView bannerText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupPromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupPromotionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the banner root rather than the parent; it is
    // attached afterwards only when asked for.
    View root = inflater.inflate(R.layout.topup_promotion_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupPromotionBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks stop at the first miss: with iconImage and bannerText both absent, only iconImage
      // is reported.
      id = R.id.bannerImage;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView bannerText = rootView.findViewById(id);
      if (bannerText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type throws ClassCastException even after all
      // four lookups succeed.
      return new TopupPromotionBannerBinding((RelativeLayout) rootView, bannerImage, iconImage,
          textLayout, bannerText);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
