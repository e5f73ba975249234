package com.nortenix.app.kotlin.settings.emergency

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * This is a row without a card. btnEnable is nullable, so null is a third state beside true and
 * false.
 */
class EmergencyActionGeneralItem(var title: String?, var description: String?, var btnTxt: String?, var btnEnable: Boolean?) : Item<ViewHolder>() {
    override external fun bind(viewHolder: ViewHolder, position: Int)

    override external fun getLayout(): Int

    /**
     * Stays NONE until assigned.
     */
    var actionType: EmergencyActionActivity.ActionType = EmergencyActionActivity.ActionType.NONE

    companion object {
        // The native method implementations live in this library.
        init {
            System.loadLibrary("dilates")
        }

        @JvmStatic
        private external fun onBindClicked(item: EmergencyActionGeneralItem, viewHolder: ViewHolder, view: View)
    }
}
