package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one bundle row so callers can fill and wire them without repeated lookups;
 * every field is final and set once.
 */
public final class TopupSelectBundleItemBinding {
    public final TextView bundleDesc;
    public final TextView bundleName;
    public final TextView bundlePrice;
    public final TextView bundleValidity;
    public final Button buyButton;
    public final LinearLayout lytHeader;
    public final LinearLayout lytPlaceHolder;
    /**
     * A nested binding; reach the banner's own views through it.
     */
    public final TopupPromotionBannerBinding lytPromotionBanner;
    public final TextView tvOldPrice;

    public TopupSelectBundleItemBinding(RelativeLayout rootView, TextView bundleDesc, TextView bundleName, TextView bundlePrice, TextView bundleValidity, Button buyButton, LinearLayout lytHeader, LinearLayout lytPlaceHolder, TopupPromotionBannerBinding lytPromotionBanner, TextView bundleTitle, TextView tvOldPrice) {
        this.bundleDesc = bundleDesc;
        this.bundleName = bundleName;
        this.bundlePrice = bundlePrice;
        this.bundleValidity = bundleValidity;
        this.buyButton = buyButton;
        this.lytHeader = lytHeader;
        this.lytPlaceHolder = lytPlaceHolder;
        this.lytPromotionBanner = lytPromotionBanner;
        this.tvOldPrice = tvOldPrice;
    }

}
