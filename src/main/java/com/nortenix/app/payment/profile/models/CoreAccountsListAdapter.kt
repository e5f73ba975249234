/*
 * Exposes a possibly null list of bank accounts to a list view. A null list counts as empty, item
 * ids are positions, and getView returns the given row view unchanged.
 */
package com.nortenix.app.payment.profile.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bank.model.BankData

class CoreAccountsListAdapter(private val coreAccountsList: List<BankAccount>?, internal var con: Context, private val banksNames: Map<String, BankData>? ) : BaseAdapter() {

    companion object {
        private var inflater: LayoutInflater? = null
    }


    override fun getItem(position: Int): Any {
        // Only valid for positions below getCount. On a null list, the !! throws.
        return coreAccountsList!!.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return coreAccountsList?.size ?: 0
    }

    override fun getView(position: Int, view: View, viewGroup: ViewGroup): View {
        return view
    }

}
