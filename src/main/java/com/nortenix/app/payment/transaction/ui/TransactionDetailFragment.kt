/*
 * Lists one transaction's details in a RecyclerView made of a header item followed by three
 * groups. The host sets transactionModel and then calls onViewCreated again, so every call
 * rebuilds the list: it makes a fresh adapter, adds the same group instances and, when a model is
 * set, adds a header and fills the groups from it.
 */
package com.nortenix.app.payment.transaction.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.ui.items.TransactionDetailsBasicItemGroup
import com.nortenix.app.payment.transaction.ui.items.TransactionDetailsHeaderAmountListItem
import com.nortenix.app.payment.transaction.ui.items.TransactionDetailsMoreItemGroup
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.fragment_transaction_detail.*

class TransactionDetailFragment : BaseFragment() {
    // While this is null, the list holds the three groups unfilled and has no header.
    var transactionModel: TransactionMainModel? = null
    var transactionDetailsGroup: TransactionDetailsBasicItemGroup = TransactionDetailsBasicItemGroup()
    var additionalDetailsGroup: TransactionDetailsMoreItemGroup = TransactionDetailsMoreItemGroup()
    // This group and additionalDetailsGroup share a type; their contents differ only by which
    // setter fills them.
    var amountDetailsGroup: TransactionDetailsMoreItemGroup = TransactionDetailsMoreItemGroup()
    var myAdapter: GroupAdapter<ViewHolder>? = null
    var headerAmountItem: TransactionDetailsHeaderAmountListItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_transaction_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A new adapter on each call keeps a rerun from adding a second header to the adapter
        // already in use.
        myAdapter = GroupAdapter()

        // The order in which the groups are added is the order on screen: details, amount, then
        // additional.
        transactionDetailsGroup.let { myAdapter?.add(it) }
        amountDetailsGroup.let { myAdapter?.add(it) }
        additionalDetailsGroup.let { myAdapter?.add(it) }

        rvTransactions.layoutManager = LinearLayoutManager(activity)
        rvTransactions.adapter = myAdapter

        // The header goes in at index 0, above the groups. The header and all three groups are
        // filled from the same model; nothing is filled when the model is null.
        transactionModel?.let { transactionMainModel->
            headerAmountItem = TransactionDetailsHeaderAmountListItem(transactionMainModel)
            // The !! cannot fail, because headerAmountItem is assigned on the line above.
            myAdapter?.add(0, headerAmountItem!!)
            transactionDetailsGroup.setTransactionDetails(transactionMainModel)
            amountDetailsGroup.setAmountDetails(transactionMainModel)
            additionalDetailsGroup.setAdditionalDetails(transactionMainModel)
        }
    }

    // Connectivity changes are ignored, and the details are never reloaded here.
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

}
