package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linked-accounts list for a dispute, with a list container, a second container, the list and a
 * reason text.
 */
public final class FragmentDisputeListLinkedAccountsBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout lytAccountsList;
    @NonNull
    public final LinearLayout lytNoLinkAccountAvailable;
    @NonNull
    public final RecyclerView rvAccountsList;
    @NonNull
    public final TextView tvReason;

    /**
     * lytAccountsList and lytNoLinkAccountAvailable are adjacent LinearLayout arguments, and
     * lytLoader is a RelativeLayout like rootView. Swaps among these compile.
     */
    public FragmentDisputeListLinkedAccountsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lytLoader, @NonNull LinearLayout lytAccountsList, @NonNull LinearLayout lytNoLinkAccountAvailable, @NonNull RecyclerView rvAccountsList, @NonNull TextView tvReason) {
        this.rootView = rootView;
        this.lytAccountsList = lytAccountsList;
        this.lytNoLinkAccountAvailable = lytNoLinkAccountAvailable;
        this.rvAccountsList = rvAccountsList;
        this.tvReason = tvReason;
    }
}
