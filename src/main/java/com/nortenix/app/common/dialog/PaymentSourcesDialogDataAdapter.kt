package com.nortenix.app.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.common.utils.CommonSharedPrefUtils

class PaymentSourcesDialogDataAdapter(private val mDataset: List<PaymentSourceSealed>, recyclerViewItemClickListener: RecyclerViewItemClickListener) : RecyclerView.Adapter<PaymentSourcesDialogDataAdapter.PaymentSourceViewHolder>() {

    internal var recyclerViewItemClickListener: RecyclerViewItemClickListener
    private val bankNames: Map<String, BankData>?

    init {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener

        val gson = Gson()
        // The bank map is read from JSON in shared preferences, keyed by the account's bank field.
        // If nothing is stored, json is null and Gson returns null, so bankNames stays null and no
        // bank logos are loaded.
        val json = CommonSharedPrefUtils.getInstance("mapped_banks_file").getString("mapped_banks_key", null)
        bankNames = gson.fromJson(json, object : TypeToken<Map<String, BankData>>() {}.type)

    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    inner class PaymentSourceViewHolder(v: View) : RecyclerView.ViewHolder(v), android.view.View.OnClickListener {
        var mTextView: TextView = v.findViewById(R.id.textView)
        var paymentImage: ImageView = v.findViewById(R.id.paymentImage)

        init {
            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Hands the clicked source and its position in mDataset to the listener, which is
            // PaymentSourcesDialog in this package.
            recyclerViewItemClickListener.clickOnItem(mDataset[adapterPosition], adapterPosition)

        }

    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentSourcesDialogDataAdapter.PaymentSourceViewHolder {
        // create a new view
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_custom_payment_item, parent, false)

        return PaymentSourceViewHolder(v)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: PaymentSourceViewHolder, position: Int) {
        when (val paymentSource = mDataset[position]) {
            is PaymentSourceSealed.SourceBankAccount -> {
                viewHolder.mTextView.text = paymentSource.bankAccount.nick
                // A logo is loaded only when the bank key is in the map and its entry has a URL.
                // Otherwise the image is cleared for this row.
                viewHolder.paymentImage.setImageDrawable(null)
                val bankData = bankNames?.get(paymentSource.bankAccount.bank)
                bankData?.absoluteLogoUrl?.let {
                    ImageLoader.loadUrlToImageViewSimple(viewHolder.itemView.context, bankData.absoluteLogoUrl, viewHolder.paymentImage)
                }
            }
            is PaymentSourceSealed.SourceWallet -> {
                // The wallet needs no lookup: it uses a fixed label and a bundled icon.
                viewHolder.mTextView.text = "My Wallet"
                viewHolder.paymentImage.setImageResource(R.drawable.ic_my_wallet)
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = mDataset.size

    /**
     * The position is the item's index in the list passed to the adapter.
     */
    interface RecyclerViewItemClickListener {
        fun clickOnItem(data: PaymentSourceSealed, position: Int)
    }
}
