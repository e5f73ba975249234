/*
 * Shows every bank stored in shared preferences as a grid and reports a tapped bank to
 * bankSelectListener. When the view is created, it reads the "app_data" JSON, parses it into
 * AppData with Gson, rebuilds the adapter from its banks and registers itself as the click
 * listener. If no listener has been set, taps do nothing.
 */
package com.nortenix.app.kotlin.bank.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.kotlin.bank.adapter.items.BankItem
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

open class AllBanksFragment : BaseFragment(), OnItemClickListener {
    /**
     * The adapter is kept as a field, so every load clears and refills this same instance.
     */
    val mAdapter = GroupAdapter<ViewHolder>()

    var bankSelectListener: BankSelectListener? = null

    interface BankSelectListener {
        fun onSelect(bank: BankData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_all_banks, container, false)
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Only BankItems are ever added, so this cast holds; any other item type would throw
        // ClassCastException.
        item as BankItem
        bankSelectListener?.onSelect(item.bank)
    }

    /**
     * Changes in connectivity have no effect on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBanks()
    }

    private fun loadBanks() {
        // A missing preference makes appData null and leaves the grid empty, while malformed JSON
        // makes Gson throw.
        val appData = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
            ?.let { Gson().fromJson(it, AppData::class.java) }

        // Clearing first stops a repeated onViewCreated from duplicating the rows.
        mAdapter.clear()
        appData?.banks?.let {
            // Null entries in the bank list are dropped rather than bound.
            mAdapter.addAll(it.filterNotNull().map { BankItem(it) })
        }

        requireView().findViewById<RecyclerView>(R.id.rvMain).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }
}
