package com.nortenix.app.kotlin.settings.emergency;

import android.view.View;

import com.xwray.groupie.ViewHolder;

/**
 * Keeps both the item and the ViewHolder given at construction, so every click is handled for that
 * pairing.
 */
public final class EmergencyActionDebitCardItemClickListener implements View.OnClickListener {
    public final EmergencyActionDebitCardItem f$0;
    public final ViewHolder f$1;

    public EmergencyActionDebitCardItemClickListener(EmergencyActionDebitCardItem emergencyActionDebitCardItem, ViewHolder viewHolder) {
        this.f$0 = emergencyActionDebitCardItem;
        this.f$1 = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        EmergencyActionDebitCardItem.onBindClicked(f$0, f$1, view);
    }
}
