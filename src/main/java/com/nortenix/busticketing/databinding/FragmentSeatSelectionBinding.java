package com.nortenix.busticketing.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the seat selection views: class filters, seat grid, selected-seat and modification panels,
 * fare details and action buttons.
 */
public final class FragmentSeatSelectionBinding {
    public final RelativeLayout rootView;
    /**
     * btnAll, btnFirstClass and btnSecondClass are TextViews, while the other btn fields are
     * Buttons.
     */
    public final TextView btnAll;
    public final Button btnCancel;
    public final Button btnDone;
    public final TextView btnFirstClass;
    public final Button btnModify;
    public final Button btnNext;
    public final Button btnRemove;
    public final TextView btnSecondClass;
    public final LinearLayout lytDone;
    public final RelativeLayout lytFareDetail;
    public final LinearLayout lytModification;
    public final LinearLayout lytSelectedSeats;
    public final RecyclerView rvSeats;
    public final TextView tvArrivalCity;
    public final TextView tvDateTime;
    public final TextView tvDepartureCity;
    public final TextView tvRemainingSeats;
    public final TextView tvSeatClass;
    public final TextView tvTotalFare;

    /**
     * Arguments bind by position with many repeated types (Button, TextView, LinearLayout), so a
     * swap compiles but binds the wrong view. imgIcon, tvTitle, separator and the layouts without
     * fields are not stored.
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

}
