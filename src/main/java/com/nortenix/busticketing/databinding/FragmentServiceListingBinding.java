package com.nortenix.busticketing.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A search box over a RecyclerView of services, the same shape as the city search binding.
 */
public final class FragmentServiceListingBinding {
    public final LinearLayout rootView;
    public final EditText edtSearch;
    public final RecyclerView rvServices;

    public FragmentServiceListingBinding(LinearLayout rootView, EditText edtSearch,
            RecyclerView rvServices) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.rvServices = rvServices;
    }

}
