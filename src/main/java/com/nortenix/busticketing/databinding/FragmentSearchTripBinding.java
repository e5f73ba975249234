package com.nortenix.busticketing.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.slider.RangeSlider;

/**
 * Holds the trip search form: from and to fields, passenger plus and minus buttons, amenity
 * checkboxes, a service field, and a RangeSlider with two value labels.
 */
public final class FragmentSearchTripBinding {
    public final RelativeLayout rootView;
    public final EditText autoCompleteFrom;
    public final EditText autoCompleteTo;
    public final ImageView btnExchange;
    public final ImageView btnMinus;
    public final ImageView btnPlus;
    public final Button btnSearch;
    public final AppCompatCheckBox checkAirCondition;
    public final AppCompatCheckBox checkLuxury;
    public final AppCompatCheckBox checkMultimedia;
    public final AppCompatCheckBox checkWifi;
    public final EditText edtService;
    /**
     * A RangeSlider reports a list of values rather than a single one.
     */
    public final RangeSlider slider;
    public final EditText textViewDepartureDate;
    public final TextView tvPassengers;
    public final TextView valuesFrom;
    public final TextView valuesTo;

    /**
     * Views bind by position; with seven LinearLayouts plus several EditTexts and ImageViews, a
     * reordered argument still compiles. The layout containers and tvLabel are not stored, so only
     * the fields above stay reachable.
     */
    public FragmentSearchTripBinding(RelativeLayout rootView, EditText autoCompleteFrom,
            EditText autoCompleteTo, ImageView btnExchange, ImageView btnMinus, ImageView btnPlus,
            Button btnSearch, AppCompatCheckBox checkAirCondition,
            AppCompatCheckBox checkLuxury, AppCompatCheckBox checkMultimedia,
            AppCompatCheckBox checkWifi, EditText edtService,
            LinearLayout layoutPassengers, RelativeLayout layoutFrom, LinearLayout layoutTo,
            LinearLayout layoutDate, LinearLayout layoutFilters, LinearLayout layoutAmenities,
            LinearLayout layoutService, RelativeLayout layoutSlider,
            LinearLayout layoutActions, RangeSlider slider,
            EditText textViewDepartureDate, TextView tvLabel, TextView tvPassengers,
            TextView valuesFrom, TextView valuesTo) {
        this.rootView = rootView;
        this.autoCompleteFrom = autoCompleteFrom;
        this.autoCompleteTo = autoCompleteTo;
        this.btnExchange = btnExchange;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.btnSearch = btnSearch;
        this.checkAirCondition = checkAirCondition;
        this.checkLuxury = checkLuxury;
        this.checkMultimedia = checkMultimedia;
        this.checkWifi = checkWifi;
        this.edtService = edtService;
        this.slider = slider;
        this.textViewDepartureDate = textViewDepartureDate;
        this.tvPassengers = tvPassengers;
        this.valuesFrom = valuesFrom;
        this.valuesTo = valuesTo;
    }

}
