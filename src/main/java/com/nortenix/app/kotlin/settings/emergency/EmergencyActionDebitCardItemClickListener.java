package com.nortenix.app.kotlin.settings.emergency;

import android.view.View;

import com.xwray.groupie.ViewHolder;

/**
 * Keeps both the item and the ViewHolder given at construction, so every click is handled for that
 * pairing.
 */
public final class EmergencyActionDebitCardItemClickListener implements View.OnClickListener {
    public final EmergencyActionDebitCardItem item;
    public final ViewHolder viewHolder;

    public EmergencyActionDebitCardItemClickListener(EmergencyActionDebitCardItem emergencyActionDebitCardItem, ViewHolder viewHolder) {
        this.item = emergencyActionDebitCardItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        EmergencyActionDebitCardItem.onBindClicked(item, viewHolder, view);
    }
}
