/*
 * Gives typed access to the fragment_dispute_main layout: a new-dispute Button inside a
 * LinearLayout, a ProgressBar, a TabLayout and the project's FCViewPager under a RelativeLayout
 * root. inflate builds the tree and bind checks five ids in a fixed order, throwing on the first
 * one missing. All of them except the button container become final fields, so callers can link
 * the tabs to the pager and toggle the progress bar.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.app.R;
import com.nortenix.common.utils.FCViewPager;

public final class FragmentDisputeMainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNewDispute;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Material TabLayout under the id tabLayout; connecting it to viewPager is left to the caller.
     */
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Typed as the project's FCViewPager, so the view under viewPager must be that class or a
     * subclass.
     */
    @NonNull
    public final FCViewPager viewPager;

    /**
     * Parameters follow bind's lookup order; buttonsLytMain is required by bind but is not among
     * the stored fields.
     */
    public FragmentDisputeMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNewDispute, @NonNull LinearLayout buttonsLytMain, @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout, @NonNull FCViewPager viewPager) {
        this.rootView = rootView;
        this.btnNewDispute = btnNewDispute;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentDisputeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisputeMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; attaching happens in the addView
        // below.
        View root = inflater.inflate(R.layout.fragment_dispute_main, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisputeMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNewDispute;
            Button btnNewDispute = rootView.findViewById(id);
            if (btnNewDispute == null) {
                break missingId;
            }

            id = R.id.buttonsLytMain;
            LinearLayout buttonsLytMain = rootView.findViewById(id);
            if (buttonsLytMain == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Last of the five lookups; if only viewPager were missing, the four earlier ids pass
            // and R.id.viewPager is named.
            FCViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentDisputeMainBinding((RelativeLayout) rootView, btnNewDispute,
                buttonsLytMain, progressBar, tabLayout, viewPager);
        }
        // getResourceName turns the id left by the failing lookup into its package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
