/*
 * Binds fragment_bus_my_tickets to typed fields: inflate builds the tree and bind looks up the
 * TabLayout and the FCViewPager by id, returning a binding that holds them with the LinearLayout
 * root, or throwing a NullPointerException naming the first id missing.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.app.R;
import com.nortenix.common.utils.FCViewPager;

public final class FragmentBusMyTicketsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    /**
     * bind casts the view under viewPager to FCViewPager, so that id must name an FCViewPager or a
     * subclass, or the cast throws ClassCastException.
     */
    public final FCViewPager viewPager;

    public FragmentBusMyTicketsBinding(LinearLayout rootView, TabLayout tabLayout,
            FCViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_bus_my_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusMyTicketsBinding bind(@NonNull View rootView) {
        int id;
        // tabLayout is checked before viewPager, so if both are absent the error names tabLayout.
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            FCViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentBusMyTicketsBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
