package com.nortenix.app.payment.profile.views.load;

import android.view.View;

import com.xwray.groupie.Item;
import com.nortenix.app.payment.profile.views.load.adapter.item.ItemBankAccount;
import com.xwray.groupie.OnItemClickListener;

import java.util.ArrayList;

public final class LoadWalletSourcesActivityItemClickListener implements OnItemClickListener {
    public final LoadWalletSourcesActivity activity;
    /**
     * This keeps the same ArrayList object, not a copy, so items added or removed after
     * construction are visible when an item is clicked.
     */
    public final ArrayList linkedAccounts;

    public LoadWalletSourcesActivityItemClickListener(LoadWalletSourcesActivity loadWalletSourcesActivity, ArrayList arrayList) {
        this.activity = loadWalletSourcesActivity;
        this.linkedAccounts = arrayList;
    }

    @Override // com.xwray.groupie.OnItemClickListener
    public final void onItemClick(Item item, View view) {
        if (item instanceof ItemBankAccount) activity.openLoadMoney(((ItemBankAccount) item).getBankAccount());
    }
}
