/*
 * Groupie adapter that marks every view holder it creates as not recyclable, so RecyclerView never
 * reuses a holder for another item.
 */
package com.nortenix.app.kotlin.billsSplit.adapter

import android.view.ViewGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class BillSplitAmountGroupAdapter : GroupAdapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder {
        val customHolder = super.onCreateViewHolder(parent, layoutResId)
        customHolder.setIsRecyclable(false)
        return customHolder
    }
}
