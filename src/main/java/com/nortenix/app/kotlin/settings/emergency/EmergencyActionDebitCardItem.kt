package com.nortenix.app.kotlin.settings.emergency

import android.content.Context
import android.view.View
import com.nortenix.debitcard.model.DebitCard
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * The card is fixed for the item, while title, description and button text stay mutable so the row
 * can change after creation.
 */
class EmergencyActionDebitCardItem(val debitCard: DebitCard, var title: String?, var description: String?, var btnTxt: String?) : Item<ViewHolder>() {
    override external fun bind(viewHolder: ViewHolder, position: Int)

    override external fun getLayout(): Int

    private external fun setCardImage(ivCard: View, context: Context, cardstatus: String?)

    /**
     * Stays NONE until assigned, so a click on an unset item has no defined action.
     */
    var actionType: EmergencyActionActivity.ActionType = EmergencyActionActivity.ActionType.NONE

    companion object {
        // The native method implementations live in this library.
        init {
            System.loadLibrary("dilates")
        }

        /**
         * The click callback is static and gets the item, holder and clicked view explicitly.
         */
        @JvmStatic
        private external fun onBindClicked(item: EmergencyActionDebitCardItem, viewHolder: ViewHolder, view: View)
    }
}
