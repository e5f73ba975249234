/*
 * Binds the fragment_trips_listing layout: inflate builds the tree and bind checks eleven child
 * ids in order. bind returns a binding around the RelativeLayout root, or throws a
 * NullPointerException naming the first missing id. Fields give the modify image, the empty-state
 * container, the listing view, the sort spinner and three trip text views, while bind also
 * requires an icon and three containers.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentTripsListingBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout; another top element throws ClassCastException.
     */
    public final RelativeLayout rootView;
    /**
     * Held as an ImageView, not a Button.
     */
    public final ImageView btnModify;
    /**
     * Held as a LinearLayout; bind rejects any other class under emptyView.
     */
    public final LinearLayout emptyView;
    /**
     * CustomRecyclerView from the common utils package; the view under rvListing must be that
     * class or a subclass.
     */
    public final CustomRecyclerView rvListing;
    /**
     * A platform Spinner, handed over with no adapter or selection set.
     */
    public final Spinner spinnerSortBy;
    public final TextView tvArrivalCity;
    public final TextView tvDateOfDeparture;
    public final TextView tvDepartureCity;

    /**
     * Parameters must come in the order bind passes them; three TextViews close the list, so a
     * swap among them compiles and shows text in the wrong place.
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTripsListingBinding inflate(@NonNull LayoutInflater inflater) {
        // No container: the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTripsListingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation; true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_trips_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTripsListingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out on null with id still naming it, so only the first absent view is
        // reported.
        missingId: {
            id = R.id.btnModify;
            ImageView btnModify = rootView.findViewById(id);
            if (btnModify == null) {
                break missingId;
            }

            id = R.id.emptyView;
            LinearLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // The icon and containers from here to layoutDate must be present; layoutFilter and
            // layoutDate are RelativeLayouts, layoutHeader a LinearLayout.
            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.layoutFilter;
            RelativeLayout layoutFilter = rootView.findViewById(id);
            if (layoutFilter == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            LinearLayout layoutHeader = rootView.findViewById(id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layoutDate;
            RelativeLayout layoutDate = rootView.findViewById(id);
            if (layoutDate == null) {
                break missingId;
            }

            id = R.id.rvListing;
            CustomRecyclerView rvListing = rootView.findViewById(id);
            if (rvListing == null) {
                break missingId;
            }

            // A view of another class under spinnerSortBy makes this assignment throw
            // ClassCastException rather than reach the null check.
            id = R.id.spinnerSortBy;
            Spinner spinnerSortBy = rootView.findViewById(id);
            if (spinnerSortBy == null) {
                break missingId;
            }

            id = R.id.tvArrivalCity;
            TextView tvArrivalCity = rootView.findViewById(id);
            if (tvArrivalCity == null) {
                break missingId;
            }

            id = R.id.tvDateOfDeparture;
            TextView tvDateOfDeparture = rootView.findViewById(id);
            if (tvDateOfDeparture == null) {
                break missingId;
            }

            id = R.id.tvDepartureCity;
            TextView tvDepartureCity = rootView.findViewById(id);
            if (tvDepartureCity == null) {
                break missingId;
            }

            // The arguments mirror the constructor order one for one; reordering only one side
            // still compiles.
            return new FragmentTripsListingBinding((RelativeLayout) rootView, btnModify, emptyView,
                imgIcon, layoutFilter, layoutHeader, layoutDate, rvListing, spinnerSortBy,
                tvArrivalCity, tvDateOfDeparture, tvDepartureCity);
        }
        // Example: a missing tvDateOfDeparture gives a message ending in id/tvDateOfDeparture.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
