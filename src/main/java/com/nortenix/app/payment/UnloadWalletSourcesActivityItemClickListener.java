package com.nortenix.app.payment;

import com.nortenix.app.payment.ibft.IBFTOutActivity;
import com.nortenix.app.payment.ibft.groupie.UnloadMoneyItem;
import com.nortenix.app.payment.profile.views.load.adapter.item.ItemBankAccount;
import android.content.Intent;
import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

/**
 * A tapped account opens the withdrawal to it, with the wallet; the bank transfer row opens IBFT.
 */
public final class UnloadWalletSourcesActivityItemClickListener implements OnItemClickListener {
    public final UnloadWalletSourcesActivity activity;


    public UnloadWalletSourcesActivityItemClickListener(UnloadWalletSourcesActivity unloadWalletSourcesActivity) {
        this.activity = unloadWalletSourcesActivity;
    }

    /**
     * Groupie passes the clicked Item and its view, so any Item subtype can arrive here and
     * casting is left to native code.
     */
    @Override
    public final void onItemClick(Item item, View view) {
        if (item instanceof UnloadMoneyItem) activity.startActivity(new Intent(activity, IBFTOutActivity.class));
        if (!(item instanceof ItemBankAccount)) return;
        Intent intent = new Intent(activity, UnloadMoneyActivity.class)
                .putExtra("extra_wallet", activity.wallet)
                .putExtra("extra_bank_account", ((ItemBankAccount) item).getBankAccount());
        activity.startActivityForResult(intent, UnloadWalletSourcesActivity.UNLOAD_MONEY_REQUEST);
    }
}
