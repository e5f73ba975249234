/*
 * Wraps one inflated bundle-item layout so callers reach its child views through typed fields
 * instead of repeated lookups. Both inflate methods inflate the layout and then call bind. bind
 * looks up every required child by id, stops at the first one missing, and builds the instance
 * from the views it found. The nested promotion-banner layout is wrapped in its own binding class
 * during bind, and getRoot returns the top-level RelativeLayout.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

/**
 * Holds references to views that already exist; it creates none itself, so each field is valid
 * only while that inflated layout is in use.
 */
public final class TopupSelectBundleItemBinding implements ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot. It is typed as RelativeLayout because bind
     * casts the view it is given to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    public final TextView bundleDesc;
    public final TextView bundleName;
    public final TextView bundlePrice;
    public final TextView bundleValidity;
    public final Button buyButton;
    public final LinearLayout lytHeader;
    public final LinearLayout lytPlaceHolder;
    /**
     * Holds a second binding object for the banner, not a plain view, so the banner's own children
     * are reached through this field.
     */
    public final TopupPromotionBannerBinding lytPromotionBanner;
    public final TextView tvOldPrice;

    /**
     * Called by bind with views that have already been checked for null. The argument order must
     * match the call at the end of bind.
     */
    public TopupSelectBundleItemBinding(RelativeLayout rootView, TextView bundleDesc, TextView bundleName, TextView bundlePrice, TextView bundleValidity, Button buyButton, LinearLayout lytHeader, LinearLayout lytPlaceHolder, TopupPromotionBannerBinding lytPromotionBanner, TextView bundleTitle, TextView tvOldPrice) {
        this.rootView = rootView;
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopupSelectBundleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false, because a true flag makes this
     * method call addView on the parent.
     */
    @NonNull
    public static TopupSelectBundleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with false, even when the caller asks to attach.
        // LayoutInflater returns the parent instead of the new view when it attaches, and bind
        // needs the inflated root itself.
        View root = inflater.inflate(R.layout.topup_select_bundle_item, parent, false);
        // Attaching is done here by hand, after inflation, so the inflated view still gets the
        // parent's layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopupSelectBundleItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching. When a break leaves the labelled block,
        // id still names the view that was missing, and the error message is built from it.
        int id;
        missingId: {
            id = R.id.bundleDesc;
            TextView bundleDesc = rootView.findViewById(id);
            if (bundleDesc == null) {
                break missingId;
            }

            id = R.id.bundleName;
            TextView bundleName = rootView.findViewById(id);
            if (bundleName == null) {
                break missingId;
            }

            id = R.id.bundlePrice;
            TextView bundlePrice = rootView.findViewById(id);
            if (bundlePrice == null) {
                break missingId;
            }

            id = R.id.bundleValidity;
            TextView bundleValidity = rootView.findViewById(id);
            if (bundleValidity == null) {
                break missingId;
            }

            id = R.id.buyButton;
            Button buyButton = rootView.findViewById(id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.lytHeader;
            LinearLayout lytHeader = rootView.findViewById(id);
            if (lytHeader == null) {
                break missingId;
            }

            id = R.id.lytPlaceHolder;
            LinearLayout lytPlaceHolder = rootView.findViewById(id);
            if (lytPlaceHolder == null) {
                break missingId;
            }

            id = R.id.lytPromotionBanner;
            View lytPromotionBanner = rootView.findViewById(id);
            if (lytPromotionBanner == null) {
                break missingId;
            }
            // The banner view is wrapped by its own bind before the bundleTitle lookup runs. Any
            // exception from that call therefore comes before a missing bundleTitle would be
            // reported.
            TopupPromotionBannerBinding binding_lytPromotionBanner = TopupPromotionBannerBinding.bind(lytPromotionBanner);

            // bundleTitle is required like every other child: if it is absent, bind throws even
            // though all the other views were found.
            id = R.id.bundleTitle;
            TextView bundleTitle = rootView.findViewById(id);
            if (bundleTitle == null) {
                break missingId;
            }

            id = R.id.tvOldPrice;
            TextView tvOldPrice = rootView.findViewById(id);
            if (tvOldPrice == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a RelativeLayout. Any other type
            // throws ClassCastException, even when every child is present.
            return new TopupSelectBundleItemBinding((RelativeLayout) rootView, bundleDesc,
                bundleName, bundlePrice, bundleValidity, buyButton, lytHeader, lytPlaceHolder,
                binding_lytPromotionBanner, bundleTitle, tvOldPrice);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view rather than printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
