package com.nortenix.busticketing.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Holds the booking confirmation views: route, times, bus, date, seats, amount, a promo control
 * and the confirm-and-pay button.
 */
public final class FragmentBookingConfirmationBinding {
    public final RelativeLayout rootView;
    public final Button btnConfirmAndPay;
    public final TextView btnPromo;
    public final TableLayout tableLayout;
    public final TextView tvAmount;
    public final TextView tvArrivalCity;
    public final TextView tvArrivalTime;
    public final TextView tvBus;
    public final TextView tvDate;
    public final TextView tvDepartureCity;
    public final TextView tvDepartureTime;
    public final TextView tvDuration2;
    public final TextView tvSeats;
    public final TextView tvTripTitle;

    /**
     * Arguments bind by position and many share a type, so a reordered TextView or LinearLayout
     * still compiles but wires the wrong view. Only views assigned below are kept; the layouts,
     * images, switchPromo, labels and dividers are not stored.
     */
    public FragmentBookingConfirmationBinding(RelativeLayout rootView,
            Button btnConfirmAndPay, TextView btnPromo, LinearLayout layoutSummary,
            LinearLayout layoutRoute, LinearLayout layoutPassenger, RelativeLayout layoutFare,
            LinearLayout layoutPayment, LinearLayout layoutTerms, LinearLayout layoutSeats,
            RelativeLayout layoutFooter, ImageView imgBus, ImageView imgArrow,
            Switch switchPromo, TableLayout tableLayout, TextView tvAmount,
            TextView tvArrivalCity, TextView tvArrivalTime, TextView tvBus, TextView tvDate,
            TextView tvDepartureCity, TextView tvDepartureTime, TextView tvDuration2,
            TextView tvLabelSeats, TextView tvLabelFare, TextView tvSeats, TextView tvTripTitle,
            View dividerTop, View dividerBottom) {
        this.rootView = rootView;
        this.btnConfirmAndPay = btnConfirmAndPay;
        this.btnPromo = btnPromo;
        this.tableLayout = tableLayout;
        this.tvAmount = tvAmount;
        this.tvArrivalCity = tvArrivalCity;
        this.tvArrivalTime = tvArrivalTime;
        this.tvBus = tvBus;
        this.tvDate = tvDate;
        this.tvDepartureCity = tvDepartureCity;
        this.tvDepartureTime = tvDepartureTime;
        this.tvDuration2 = tvDuration2;
        this.tvSeats = tvSeats;
        this.tvTripTitle = tvTripTitle;
    }

}
