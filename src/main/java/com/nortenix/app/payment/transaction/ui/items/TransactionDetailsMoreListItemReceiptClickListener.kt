/*
 * Opens a receipt information dialog on the row's context when the receipt control is clicked;
 * neither the item nor the clicked view is read.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.view.View
import com.nortenix.app.common.dialog.ReceiptInfoDialog
import com.xwray.groupie.ViewHolder

class TransactionDetailsMoreListItemReceiptClickListener(var item: TransactionDetailsMoreListItem, var holder: ViewHolder): View.OnClickListener {
    override fun onClick(view: View?) {

        val context = holder.itemView.context
        val dialog = ReceiptInfoDialog(context)
        dialog.show()
    }

}
