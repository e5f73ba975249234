/*
 * A modal list of payment sources in a `RecyclerView`, built on first show by `onCreate`. The
 * dialog passes itself to `PaymentSourcesDialogDataAdapter` as the row click listener. A tapped
 * row goes to `clickOnItem`, which forwards the item and its position to the caller's listener and
 * then closes the dialog. The cancel button closes the dialog without telling the caller anything.
 */
package com.nortenix.app.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed

class PaymentSourcesDialog(activity: Activity, listPaymentSources: List<PaymentSourceSealed>, itemClickListener: PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener) : Dialog(activity), android.view.View.OnClickListener, PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener {

    val activity: Activity
    val listPaymentSources: List<PaymentSourceSealed>
    val itemClickListener: PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener

    init {
        this.activity = activity
        this.listPaymentSources = listPaymentSources

        this.itemClickListener = itemClickListener
    }

    var dialog: Dialog? = null

    /**
     * The caller's listener runs before `dismiss`, so it still sees the dialog as showing.
     */
    override fun clickOnItem(data: PaymentSourceSealed, position: Int) {
        itemClickListener.clickOnItem(data, position)
        dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of `setContentView`.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_custom_payment_layout)
        val linearLayoutManager = LinearLayoutManager(activity)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.layoutManager = linearLayoutManager
        // The adapter gets `this`, not `itemClickListener`, so every row tap also closes the
        // dialog through `clickOnItem`.
        recyclerView?.adapter = PaymentSourcesDialogDataAdapter(
            listPaymentSources, this
        )
        findViewById<Button>(R.id.cancel).setOnClickListener(this)
    }

}
