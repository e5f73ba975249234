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
    public final UnloadWalletSourcesActivity f$0;


    public UnloadWalletSourcesActivityItemClickListener(UnloadWalletSourcesActivity unloadWalletSourcesActivity) {
        this.f$0 = unloadWalletSourcesActivity;
    }

    /**
     * Groupie passes the clicked Item and its view, so any Item subtype can arrive here and
     * casting is left to native code.
     */
    @Override
    public final void onItemClick(Item item, View view) {
        if (item instanceof UnloadMoneyItem) f$0.startActivity(new Intent(f$0, IBFTOutActivity.class));
        if (!(item instanceof ItemBankAccount)) return;
        Intent intent = new Intent(f$0, UnloadMoneyActivity.class)
                .putExtra("extra_wallet", f$0.wallet)
                .putExtra("extra_bank_account", ((ItemBankAccount) item).getBankAccount());
        f$0.startActivityForResult(intent, UnloadWalletSourcesActivity.UNLOAD_MONEY_REQUEST);
    }
}
