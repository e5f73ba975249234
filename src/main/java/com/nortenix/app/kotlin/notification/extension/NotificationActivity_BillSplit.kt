/*
 * Extension functions on NotificationsActivity that open a bill split detail screen from a
 * notification, either the received screen or the sent-request screen, passing a BillSplit under
 * the "vo" extra.
 */
package com.nortenix.app.kotlin.notification.extension

import android.content.Intent
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitReceivedDetailActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitSentRequestDetailActivity
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.notification.NotificationsActivity

fun NotificationsActivity.startBillSplitReceivedActivity(billSplitID: String?) {

    // A null ID opens nothing and the call returns silently.
    if(billSplitID !=null){
        val intent = Intent(this, BillSplitReceivedDetailActivity::class.java)
        // Only id is set, so the detail screen gets an otherwise default BillSplit and has just
        // the ID to work from.
        intent.putExtra("vo", BillSplit().apply {
            id = billSplitID
        })
        startActivity(intent)
    }

}

fun NotificationsActivity.startBillSplitSentActivity(billSplitID: String?) {

    if(billSplitID !=null){
        val intent = Intent(this, BillSplitSentRequestDetailActivity::class.java)
        intent.putExtra("vo", BillSplit().apply {
            id = billSplitID
        })
        startActivity(intent)
    }

}
