package com.nortenix.app.kotlin.settings.emergency;

import android.view.View;

import com.xwray.groupie.ViewHolder;

/**
 * Keeps both the item and the ViewHolder given at construction, so every click is handled for that
 * pairing.
 */
public final class _$$Lambda$EmergencyActionDebitCardItem$vnN9WkJRKEmPXUJE95WZucBXKzI implements View.OnClickListener {
    public final EmergencyActionDebitCardItem f$0;
    public final ViewHolder f$1;

    public _$$Lambda$EmergencyActionDebitCardItem$vnN9WkJRKEmPXUJE95WZucBXKzI(EmergencyActionDebitCardItem emergencyActionDebitCardItem, ViewHolder viewHolder) {
        this.f$0 = emergencyActionDebitCardItem;
        this.f$1 = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        EmergencyActionDebitCardItem.onBindClicked(f$0, f$1, view);
    }
}
