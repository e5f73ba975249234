/*
 * Binds the fragment_seat_selection layout to typed fields: inflate builds the tree and bind
 * checks twenty-eight child ids in a fixed order. bind wraps the RelativeLayout root or throws a
 * NullPointerException naming the first id absent. Fields give the filter, action and class
 * controls, the done, modification and selected-seats containers, the fare detail container, the
 * seats list and the trip and fare text views, while bind also requires an icon, further
 * containers, a title and a separator.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentSeatSelectionBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout without checking; another top element throws
     * ClassCastException.
     */
    public final RelativeLayout rootView;
    /**
     * Held as a TextView, unlike the Button fields, so bind rejects any view under btnAll that is
     * not a TextView.
     */
    public final TextView btnAll;
    /**
     * Typed as a Button here, while the dialog binding holds its btnCancel as a TextView; each
     * class must match its own layout.
     */
    public final Button btnCancel;
    public final Button btnDone;
    /**
     * The first and second class controls are TextViews, like btnAll.
     */
    public final TextView btnFirstClass;
    public final Button btnModify;
    public final Button btnNext;
    public final Button btnRemove;
    public final TextView btnSecondClass;
    /**
     * lytDone, lytModification and lytSelectedSeats are LinearLayouts; lytFareDetail below is a
     * RelativeLayout.
     */
    public final LinearLayout lytDone;
    public final RelativeLayout lytFareDetail;
    public final LinearLayout lytModification;
    public final LinearLayout lytSelectedSeats;
    /**
     * Plain androidx RecyclerView; the binding sets no adapter or layout manager on it.
     */
    public final RecyclerView rvSeats;
    public final TextView tvArrivalCity;
    public final TextView tvDateTime;
    public final TextView tvDepartureCity;
    public final TextView tvRemainingSeats;
    public final TextView tvSeatClass;
    public final TextView tvTotalFare;

    /**
     * Parameters must come in the order bind passes them; Buttons, TextViews and LinearLayouts
     * repeat side by side, so a swapped pair compiles and binds the wrong views.
     */
    public FragmentSeatSelectionBinding(RelativeLayout rootView, TextView btnAll,
            Button btnCancel, Button btnDone, TextView btnFirstClass, Button btnModify,
            Button btnNext, Button btnRemove, TextView btnSecondClass, ImageView imgIcon,
            LinearLayout layoutFilter, LinearLayout layoutLegend, LinearLayout lytDone,
            RelativeLayout lytFareDetail, LinearLayout layoutSummary,
            LinearLayout lytModification, LinearLayout layoutBottom, LinearLayout layoutTop,
            LinearLayout lytSelectedSeats, RelativeLayout layoutHeader, RecyclerView rvSeats,
            TextView tvArrivalCity, TextView tvDateTime, TextView tvDepartureCity,
            TextView tvRemainingSeats, TextView tvSeatClass, TextView tvTitle,
            TextView tvTotalFare, View separator) {
        this.rootView = rootView;
        this.btnAll = btnAll;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.btnFirstClass = btnFirstClass;
        this.btnModify = btnModify;
        this.btnNext = btnNext;
        this.btnRemove = btnRemove;
        this.btnSecondClass = btnSecondClass;
        this.lytDone = lytDone;
        this.lytFareDetail = lytFareDetail;
        this.lytModification = lytModification;
        this.lytSelectedSeats = lytSelectedSeats;
        this.rvSeats = rvSeats;
        this.tvArrivalCity = tvArrivalCity;
        this.tvDateTime = tvDateTime;
        this.tvDepartureCity = tvDepartureCity;
        this.tvRemainingSeats = tvRemainingSeats;
        this.tvSeatClass = tvSeatClass;
        this.tvTotalFare = tvTotalFare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No container: no parent layout params, no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeatSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation; true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_seat_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A root already attached stays in parent if bind throws.
        return bind(root);
    }

    @NonNull
    public static FragmentSeatSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, so this order decides which id the error reports when
        // several views are missing.
        missingId: {
            // findViewById searches the whole subtree; a view of another class under btnAll throws
            // ClassCastException here rather than reaching the null check.
            id = R.id.btnAll;
            TextView btnAll = rootView.findViewById(id);
            if (btnAll == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btnFirstClass;
            TextView btnFirstClass = rootView.findViewById(id);
            if (btnFirstClass == null) {
                break missingId;
            }

            id = R.id.btnModify;
            Button btnModify = rootView.findViewById(id);
            if (btnModify == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnRemove;
            Button btnRemove = rootView.findViewById(id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.btnSecondClass;
            TextView btnSecondClass = rootView.findViewById(id);
            if (btnSecondClass == null) {
                break missingId;
            }

            // The icon must be an ImageView and is checked after all eight controls.
            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            // The container lookups from here to layoutHeader mix lyt and layout ids; each must
            // exist under the class named in its lookup.
            id = R.id.layoutFilter;
            LinearLayout layoutFilter = rootView.findViewById(id);
            if (layoutFilter == null) {
                break missingId;
            }

            id = R.id.layoutLegend;
            LinearLayout layoutLegend = rootView.findViewById(id);
            if (layoutLegend == null) {
                break missingId;
            }

            id = R.id.lytDone;
            LinearLayout lytDone = rootView.findViewById(id);
            if (lytDone == null) {
                break missingId;
            }

            // lytFareDetail is a RelativeLayout lookup among LinearLayout neighbours.
            id = R.id.lytFareDetail;
            RelativeLayout lytFareDetail = rootView.findViewById(id);
            if (lytFareDetail == null) {
                break missingId;
            }

            id = R.id.layoutSummary;
            LinearLayout layoutSummary = rootView.findViewById(id);
            if (layoutSummary == null) {
                break missingId;
            }

            id = R.id.lytModification;
            LinearLayout lytModification = rootView.findViewById(id);
            if (lytModification == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            LinearLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.lytSelectedSeats;
            LinearLayout lytSelectedSeats = rootView.findViewById(id);
            if (lytSelectedSeats == null) {
                break missingId;
            }

            // layoutHeader is also a RelativeLayout lookup.
            id = R.id.layoutHeader;
            RelativeLayout layoutHeader = rootView.findViewById(id);
            if (layoutHeader == null) {
                break missingId;
            }

            // rvSeats must be a RecyclerView or a subclass.
            id = R.id.rvSeats;
            RecyclerView rvSeats = rootView.findViewById(id);
            if (rvSeats == null) {
                break missingId;
            }

            id = R.id.tvArrivalCity;
            TextView tvArrivalCity = rootView.findViewById(id);
            if (tvArrivalCity == null) {
                break missingId;
            }

            id = R.id.tvDateTime;
            TextView tvDateTime = rootView.findViewById(id);
            if (tvDateTime == null) {
                break missingId;
            }

            id = R.id.tvDepartureCity;
            TextView tvDepartureCity = rootView.findViewById(id);
            if (tvDepartureCity == null) {
                break missingId;
            }

            id = R.id.tvRemainingSeats;
            TextView tvRemainingSeats = rootView.findViewById(id);
            if (tvRemainingSeats == null) {
                break missingId;
            }

            id = R.id.tvSeatClass;
            TextView tvSeatClass = rootView.findViewById(id);
            if (tvSeatClass == null) {
                break missingId;
            }

            // tvTitle is required like any other id in this block.
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalFare;
            TextView tvTotalFare = rootView.findViewById(id);
            if (tvTotalFare == null) {
                break missingId;
            }

            // The separator is typed as a plain View, so any class passes; only a missing id
            // fails.
            id = R.id.separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            // The arguments mirror the constructor order one for one; reordering only one side
            // still compiles.
            return new FragmentSeatSelectionBinding((RelativeLayout) rootView, btnAll, btnCancel,
                btnDone, btnFirstClass, btnModify, btnNext, btnRemove, btnSecondClass, imgIcon,
                layoutFilter, layoutLegend, lytDone, lytFareDetail, layoutSummary, lytModification,
                layoutBottom, layoutTop, lytSelectedSeats, layoutHeader, rvSeats, tvArrivalCity,
                tvDateTime, tvDepartureCity, tvRemainingSeats, tvSeatClass, tvTitle, tvTotalFare,
                separator);
        }
        // Example: a missing tvTotalFare leaves id at R.id.tvTotalFare and yields a message ending
        // in id/tvTotalFare.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
