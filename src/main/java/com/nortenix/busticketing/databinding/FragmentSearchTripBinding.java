/*
 * Links the fragment_search_trip layout to typed fields: inflate builds the tree and bind checks
 * twenty-six child ids in a fixed order. bind returns a binding around the RelativeLayout root, or
 * throws a NullPointerException naming the first absent id. Fields give the from and to edit
 * texts, the exchange, minus and plus images, the search button, four check boxes, the service
 * text, the range slider, the date edit text and three text views, while bind also requires the
 * containers and a label.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;
import com.nortenix.app.R;

public final class FragmentSearchTripBinding implements ViewBinding {
    /**
     * bind casts the view it receives to RelativeLayout; any other top element throws
     * ClassCastException.
     */
    public final RelativeLayout rootView;
    /**
     * Held as a plain EditText; bind casts the view under autoCompleteFrom to EditText, so any
     * EditText subclass there also passes.
     */
    public final EditText autoCompleteFrom;
    public final EditText autoCompleteTo;
    /**
     * The exchange, minus and plus controls are held as ImageViews, not Buttons.
     */
    public final ImageView btnExchange;
    public final ImageView btnMinus;
    public final ImageView btnPlus;
    public final Button btnSearch;
    /**
     * AppCompatCheckBox from androidx; each of the four check ids must hold that class or a
     * subclass.
     */
    public final AppCompatCheckBox checkAirCondition;
    public final AppCompatCheckBox checkLuxury;
    public final AppCompatCheckBox checkMultimedia;
    public final AppCompatCheckBox checkWifi;
    public final EditText edtService;
    /**
     * Material RangeSlider; the binding keeps only the reference, and values are read and set on
     * the slider itself.
     */
    public final RangeSlider slider;
    /**
     * Held as an EditText; bind casts the view under textViewDepartureDate to that class.
     */
    public final EditText textViewDepartureDate;
    public final TextView tvPassengers;
    public final TextView valuesFrom;
    public final TextView valuesTo;

    /**
     * bind must pass arguments in exactly this order; EditText, LinearLayout and TextView
     * parameters repeat, so a swapped pair compiles and binds the wrong views.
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchTripBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no container, so no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchTripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_search_trip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind fails, a root added to parent just above remains there.
        return bind(root);
    }

    @NonNull
    public static FragmentSearchTripBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits the block with id naming the lookup that failed, skipping the return.
        missingId: {
            // If the tree holds this id more than once, findViewById returns the first match it
            // meets.
            id = R.id.autoCompleteFrom;
            EditText autoCompleteFrom = rootView.findViewById(id);
            if (autoCompleteFrom == null) {
                break missingId;
            }

            id = R.id.autoCompleteTo;
            EditText autoCompleteTo = rootView.findViewById(id);
            if (autoCompleteTo == null) {
                break missingId;
            }

            id = R.id.btnExchange;
            ImageView btnExchange = rootView.findViewById(id);
            if (btnExchange == null) {
                break missingId;
            }

            // A view of another class under btnMinus makes the assignment throw ClassCastException
            // instead of taking the null branch.
            id = R.id.btnMinus;
            ImageView btnMinus = rootView.findViewById(id);
            if (btnMinus == null) {
                break missingId;
            }

            id = R.id.btnPlus;
            ImageView btnPlus = rootView.findViewById(id);
            if (btnPlus == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            Button btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }

            // A view that is not an AppCompatCheckBox under any of these four ids fails the cast,
            // even if it is a CheckBox.
            id = R.id.checkAirCondition;
            AppCompatCheckBox checkAirCondition = rootView.findViewById(id);
            if (checkAirCondition == null) {
                break missingId;
            }

            id = R.id.checkLuxury;
            AppCompatCheckBox checkLuxury = rootView.findViewById(id);
            if (checkLuxury == null) {
                break missingId;
            }

            id = R.id.checkMultimedia;
            AppCompatCheckBox checkMultimedia = rootView.findViewById(id);
            if (checkMultimedia == null) {
                break missingId;
            }

            id = R.id.checkWifi;
            AppCompatCheckBox checkWifi = rootView.findViewById(id);
            if (checkWifi == null) {
                break missingId;
            }

            id = R.id.edtService;
            EditText edtService = rootView.findViewById(id);
            if (edtService == null) {
                break missingId;
            }

            // The containers from here to layoutActions must all be present; layoutFrom and
            // layoutSlider are RelativeLayouts, the rest LinearLayouts.
            id = R.id.layoutPassengers;
            LinearLayout layoutPassengers = rootView.findViewById(id);
            if (layoutPassengers == null) {
                break missingId;
            }

            id = R.id.layoutFrom;
            RelativeLayout layoutFrom = rootView.findViewById(id);
            if (layoutFrom == null) {
                break missingId;
            }

            id = R.id.layoutTo;
            LinearLayout layoutTo = rootView.findViewById(id);
            if (layoutTo == null) {
                break missingId;
            }

            id = R.id.layoutDate;
            LinearLayout layoutDate = rootView.findViewById(id);
            if (layoutDate == null) {
                break missingId;
            }

            id = R.id.layoutFilters;
            LinearLayout layoutFilters = rootView.findViewById(id);
            if (layoutFilters == null) {
                break missingId;
            }

            id = R.id.layoutAmenities;
            LinearLayout layoutAmenities = rootView.findViewById(id);
            if (layoutAmenities == null) {
                break missingId;
            }

            id = R.id.layoutService;
            LinearLayout layoutService = rootView.findViewById(id);
            if (layoutService == null) {
                break missingId;
            }

            id = R.id.layoutSlider;
            RelativeLayout layoutSlider = rootView.findViewById(id);
            if (layoutSlider == null) {
                break missingId;
            }

            id = R.id.layoutActions;
            LinearLayout layoutActions = rootView.findViewById(id);
            if (layoutActions == null) {
                break missingId;
            }

            // The slider is checked only after every container above it was found.
            id = R.id.slider;
            RangeSlider slider = rootView.findViewById(id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.textViewDepartureDate;
            EditText textViewDepartureDate = rootView.findViewById(id);
            if (textViewDepartureDate == null) {
                break missingId;
            }

            // tvLabel is required like any other id in this block.
            id = R.id.tvLabel;
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvPassengers;
            TextView tvPassengers = rootView.findViewById(id);
            if (tvPassengers == null) {
                break missingId;
            }

            // valuesFrom and valuesTo close the sequence, so they are reported only when every
            // earlier id was found.
            id = R.id.valuesFrom;
            TextView valuesFrom = rootView.findViewById(id);
            if (valuesFrom == null) {
                break missingId;
            }

            id = R.id.valuesTo;
            TextView valuesTo = rootView.findViewById(id);
            if (valuesTo == null) {
                break missingId;
            }

            // The arguments mirror the constructor order one for one; reordering only one side
            // still compiles.
            return new FragmentSearchTripBinding((RelativeLayout) rootView, autoCompleteFrom,
                autoCompleteTo, btnExchange, btnMinus, btnPlus, btnSearch, checkAirCondition,
                checkLuxury, checkMultimedia, checkWifi, edtService, layoutPassengers, layoutFrom,
                layoutTo, layoutDate, layoutFilters, layoutAmenities, layoutService, layoutSlider,
                layoutActions, slider, textViewDepartureDate, tvLabel, tvPassengers, valuesFrom,
                valuesTo);
        }
        // Example: a tree without slider yields a message ending in id/slider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
