package com.nortenix.busticketing.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the search box and city list; rvCities is a plain RecyclerView, not CustomRecyclerView.
 */
public final class FragmentSearchCityBinding {
    public final LinearLayout rootView;
    public final EditText edtSearch;
    public final RecyclerView rvCities;

    public FragmentSearchCityBinding(LinearLayout rootView, EditText edtSearch,
            RecyclerView rvCities) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.rvCities = rvCities;
    }

}
