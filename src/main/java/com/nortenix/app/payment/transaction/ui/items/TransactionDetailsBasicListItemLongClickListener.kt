/*
 * Copies a basic detail row's key and value to the clipboard on long press, using an empty value
 * when none is set, and consumes the event.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.app.Activity
import android.view.View
import com.nortenix.app.kotlin.common.utilities.Helper

class TransactionDetailsBasicListItemLongClickListener(var item: TransactionDetailsBasicListItem):
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {

        Helper.copyToClipboard(view!!.context as Activity, item.data.key!!, item.data.value ?: "")
        return true
    }
}
