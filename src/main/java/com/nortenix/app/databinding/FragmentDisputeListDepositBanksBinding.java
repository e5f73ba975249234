/*
 * Gives typed access to the fragment_dispute_list_deposit_banks layout, a RelativeLayout root
 * containing a loader RelativeLayout, a LinearLayout, a RecyclerView and a TextView. bind requires
 * all four ids in a fixed order and throws on the first one missing, but only the root and the
 * RecyclerView are exposed as fields.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentDisputeListDepositBanksBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * The only child view stored; the loader and the no-account text are reached through getRoot
     * if needed.
     */
    @NonNull
    public final RecyclerView rvBanksList;

    /**
     * Parameters follow bind's lookup order; lytNoLinkAccountAvailable is a TextView here, unlike
     * the linked-accounts binding where the same id is a LinearLayout.
     */
    public FragmentDisputeListDepositBanksBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lytLoader, @NonNull LinearLayout lytAccountsList, @NonNull RecyclerView rvBanksList, @NonNull TextView lytNoLinkAccountAvailable) {
        this.rootView = rootView;
        this.rvBanksList = rvBanksList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDisputeListDepositBanksBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not used to build layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisputeListDepositBanksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachment is handled separately by addView.
        View root = inflater.inflate(R.layout.fragment_dispute_list_deposit_banks, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisputeListDepositBanksBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lytLoader;
            RelativeLayout lytLoader = rootView.findViewById(id);
            if (lytLoader == null) {
                break missingId;
            }

            id = R.id.lytAccountsList;
            LinearLayout lytAccountsList = rootView.findViewById(id);
            if (lytAccountsList == null) {
                break missingId;
            }

            id = R.id.rvBanksList;
            RecyclerView rvBanksList = rootView.findViewById(id);
            if (rvBanksList == null) {
                break missingId;
            }

            id = R.id.lytNoLinkAccountAvailable;
            // Must be a TextView in this layout; if it were the only id missing, the three earlier
            // lookups pass and its name is reported.
            TextView lytNoLinkAccountAvailable = rootView.findViewById(id);
            if (lytNoLinkAccountAvailable == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a RelativeLayout.
            return new FragmentDisputeListDepositBanksBinding((RelativeLayout) rootView, lytLoader,
                lytAccountsList, rvBanksList, lytNoLinkAccountAvailable);
        }
        // getResourceName gives the package:type/entry name of the id left by the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
