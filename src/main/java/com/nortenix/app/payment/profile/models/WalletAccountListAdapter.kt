/*
 * Adapts a nullable list of Wallet entries for a list widget: count and items come straight from
 * that list, and each item's id is its position. getView hands back the passed convertView as it
 * is.
 */
package com.nortenix.app.payment.profile.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bank.model.BankData

class WalletAccountListAdapter(
    private val walletAccountsList: List<Wallet>?,
    internal var con: Context,
    private val banksNames: Map<String, BankData>
) : BaseAdapter() {

    /**
     * The non-null assertion throws NullPointerException when the list is null, as in getItem.
     */
    override fun getCount(): Int {
        return walletAccountsList!!.size
    }

    override fun getItem(position: Int): Any {
        return walletAccountsList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object {
        private var inflater: LayoutInflater? = null
    }

    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
        return convertView
    }
}
