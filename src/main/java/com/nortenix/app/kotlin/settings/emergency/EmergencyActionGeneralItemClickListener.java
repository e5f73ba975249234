/*
 * Routes a click to EmergencyActionGeneralItem.onBindClicked with the item and ViewHolder fixed at
 * construction, so one listener instance serves only that item and holder.
 */
package com.nortenix.app.kotlin.settings.emergency;

import android.view.View;

import com.xwray.groupie.ViewHolder;

public final class EmergencyActionGeneralItemClickListener implements View.OnClickListener {
    public final EmergencyActionGeneralItem item;
    public final ViewHolder viewHolder;

    public EmergencyActionGeneralItemClickListener(EmergencyActionGeneralItem emergencyActionGeneralItem, ViewHolder viewHolder) {
        this.item = emergencyActionGeneralItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View is forwarded too, so the static handler gets the item, its holder and
        // the view in one call.
        EmergencyActionGeneralItem.onBindClicked(item, viewHolder, view);
    }
}
