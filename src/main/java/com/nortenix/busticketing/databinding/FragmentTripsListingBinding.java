package com.nortenix.busticketing.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the trip list with its emptyView, a sort spinner, and route and date texts; btnModify is
 * an ImageView.
 */
public final class FragmentTripsListingBinding {
    public final RelativeLayout rootView;
    public final ImageView btnModify;
    public final LinearLayout emptyView;
    public final CustomRecyclerView rvListing;
    public final Spinner spinnerSortBy;
    public final TextView tvArrivalCity;
    public final TextView tvDateOfDeparture;
    public final TextView tvDepartureCity;

    /**
     * imgIcon and the filter, header and date layouts are accepted but not stored on the binding.
     */
    public FragmentTripsListingBinding(RelativeLayout rootView, ImageView btnModify,
            LinearLayout emptyView, ImageView imgIcon, RelativeLayout layoutFilter,
            LinearLayout layoutHeader, RelativeLayout layoutDate,
            CustomRecyclerView rvListing, Spinner spinnerSortBy, TextView tvArrivalCity,
            TextView tvDateOfDeparture, TextView tvDepartureCity) {
        this.rootView = rootView;
        this.btnModify = btnModify;
        this.emptyView = emptyView;
        this.rvListing = rvListing;
        this.spinnerSortBy = spinnerSortBy;
        this.tvArrivalCity = tvArrivalCity;
        this.tvDateOfDeparture = tvDateOfDeparture;
        this.tvDepartureCity = tvDepartureCity;
    }

}
