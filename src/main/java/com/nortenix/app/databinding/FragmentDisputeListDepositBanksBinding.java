package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentDisputeListDepositBanksBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView rvBanksList;

    /**
     * lytNoLinkAccountAvailable is a TextView here, while the linked-accounts binding uses a
     * LinearLayout under the same name.
     */
    public FragmentDisputeListDepositBanksBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lytLoader, @NonNull LinearLayout lytAccountsList, @NonNull RecyclerView rvBanksList, @NonNull TextView lytNoLinkAccountAvailable) {
        this.rootView = rootView;
        this.rvBanksList = rvBanksList;
    }
}
