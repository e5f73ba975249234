/*
 * Maps the fragment_booking_confirmation layout onto typed references: inflate creates the view
 * tree and passes it to bind, which checks twenty-eight child ids in a fixed order. bind either
 * builds the binding or throws on the first id that is absent. Callers read the root, the
 * confirm-and-pay button, the promo text, the table and the trip and fare text views through
 * fields, while bind also requires the container, image, switch, label and divider views to be
 * present.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentBookingConfirmationBinding implements ViewBinding {
    /**
     * bind casts the view it receives to RelativeLayout, so the layout's top element must be that
     * type or a subclass.
     */
    public final RelativeLayout rootView;
    /**
     * A Button is a TextView, so the same text calls apply to it as to the plain text fields
     * below.
     */
    public final Button btnConfirmAndPay;
    /**
     * Held as a TextView; bind fails with ClassCastException if the view under id btnPromo is not
     * one.
     */
    public final TextView btnPromo;
    /**
     * The TableLayout is taken straight from the layout; nothing here adds or reads its rows.
     */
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
     * Parameters arrive in the order bind passes them; bind hands over only views it has found,
     * and the constructor itself checks nothing.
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload for use with no container: the root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation rather than by the inflater; a true flag with a null
        // parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.fragment_booking_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind then throws, a root already added under attachToParent true remains in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentBookingConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit: each break skips the return and
        // falls through to the throw, with id still set to the failing lookup.
        missingId: {
            id = R.id.btnConfirmAndPay;
            // findViewById searches rootView and all its descendants; a view of another class
            // under this id makes the assignment throw ClassCastException instead of taking the
            // null branch.
            Button btnConfirmAndPay = rootView.findViewById(id);
            if (btnConfirmAndPay == null) {
                break missingId;
            }

            id = R.id.btnPromo;
            TextView btnPromo = rootView.findViewById(id);
            if (btnPromo == null) {
                break missingId;
            }

            // The container views checked from here through layoutFooter must all exist, each
            // under the class named at its lookup.
            id = R.id.layoutSummary;
            LinearLayout layoutSummary = rootView.findViewById(id);
            if (layoutSummary == null) {
                break missingId;
            }

            id = R.id.layoutRoute;
            LinearLayout layoutRoute = rootView.findViewById(id);
            if (layoutRoute == null) {
                break missingId;
            }

            id = R.id.layoutPassenger;
            LinearLayout layoutPassenger = rootView.findViewById(id);
            if (layoutPassenger == null) {
                break missingId;
            }

            // layoutFare is looked up as a RelativeLayout, unlike the LinearLayout containers
            // around it, so the layout must declare that class under this id.
            id = R.id.layoutFare;
            RelativeLayout layoutFare = rootView.findViewById(id);
            if (layoutFare == null) {
                break missingId;
            }

            id = R.id.layoutPayment;
            LinearLayout layoutPayment = rootView.findViewById(id);
            if (layoutPayment == null) {
                break missingId;
            }

            id = R.id.layoutTerms;
            LinearLayout layoutTerms = rootView.findViewById(id);
            if (layoutTerms == null) {
                break missingId;
            }

            id = R.id.layoutSeats;
            LinearLayout layoutSeats = rootView.findViewById(id);
            if (layoutSeats == null) {
                break missingId;
            }

            // layoutFooter is likewise a RelativeLayout lookup; a LinearLayout here would fail the
            // cast.
            id = R.id.layoutFooter;
            RelativeLayout layoutFooter = rootView.findViewById(id);
            if (layoutFooter == null) {
                break missingId;
            }

            // The bus and arrow images must both be ImageViews and are checked ahead of the promo
            // switch.
            id = R.id.imgBus;
            ImageView imgBus = rootView.findViewById(id);
            if (imgBus == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            ImageView imgArrow = rootView.findViewById(id);
            if (imgArrow == null) {
                break missingId;
            }

            // Typed as the platform android.widget.Switch, so the view under switchPromo must be
            // that class or a subclass of it.
            id = R.id.switchPromo;
            Switch switchPromo = rootView.findViewById(id);
            if (switchPromo == null) {
                break missingId;
            }

            id = R.id.tableLayout;
            TableLayout tableLayout = rootView.findViewById(id);
            if (tableLayout == null) {
                break missingId;
            }

            // The text views from here to tvTripTitle are checked in this order, which decides
            // which missing id is reported when several are absent.
            id = R.id.tvAmount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvArrivalCity;
            TextView tvArrivalCity = rootView.findViewById(id);
            if (tvArrivalCity == null) {
                break missingId;
            }

            id = R.id.tvArrivalTime;
            TextView tvArrivalTime = rootView.findViewById(id);
            if (tvArrivalTime == null) {
                break missingId;
            }

            id = R.id.tvBus;
            TextView tvBus = rootView.findViewById(id);
            if (tvBus == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDepartureCity;
            TextView tvDepartureCity = rootView.findViewById(id);
            if (tvDepartureCity == null) {
                break missingId;
            }

            id = R.id.tvDepartureTime;
            TextView tvDepartureTime = rootView.findViewById(id);
            if (tvDepartureTime == null) {
                break missingId;
            }

            // The field and the id both carry the suffix 2; bind reads R.id.tvDuration2 and no
            // other duration id.
            id = R.id.tvDuration2;
            TextView tvDuration2 = rootView.findViewById(id);
            if (tvDuration2 == null) {
                break missingId;
            }

            // The seat and fare label texts are required like every other id in this block.
            id = R.id.tvLabelSeats;
            TextView tvLabelSeats = rootView.findViewById(id);
            if (tvLabelSeats == null) {
                break missingId;
            }

            id = R.id.tvLabelFare;
            TextView tvLabelFare = rootView.findViewById(id);
            if (tvLabelFare == null) {
                break missingId;
            }

            id = R.id.tvSeats;
            TextView tvSeats = rootView.findViewById(id);
            if (tvSeats == null) {
                break missingId;
            }

            id = R.id.tvTripTitle;
            TextView tvTripTitle = rootView.findViewById(id);
            if (tvTripTitle == null) {
                break missingId;
            }

            // Both dividers are typed as plain View, so a view of any class under these ids
            // passes; only absence fails.
            id = R.id.dividerTop;
            View dividerTop = rootView.findViewById(id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.dividerBottom;
            View dividerBottom = rootView.findViewById(id);
            if (dividerBottom == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list; most neighbours share a
            // type, so a swap still compiles and binds the wrong views.
            return new FragmentBookingConfirmationBinding((RelativeLayout) rootView,
                btnConfirmAndPay, btnPromo, layoutSummary, layoutRoute, layoutPassenger, layoutFare,
                layoutPayment, layoutTerms, layoutSeats, layoutFooter, imgBus, imgArrow,
                switchPromo, tableLayout, tvAmount, tvArrivalCity, tvArrivalTime, tvBus, tvDate,
                tvDepartureCity, tvDepartureTime, tvDuration2, tvLabelSeats, tvLabelFare, tvSeats,
                tvTripTitle, dividerTop, dividerBottom);
        }
        // Example: with tvAmount missing, id is still R.id.tvAmount, so the message ends with
        // id/tvAmount.
        String missingId = rootView.getResources().getResourceName(id);
        // The absent view is reported as a NullPointerException whose message carries the resolved
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
