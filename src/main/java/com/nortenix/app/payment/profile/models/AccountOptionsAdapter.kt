/*
 * Wraps a fixed list of option strings for an adapter-backed list view. Count and items come
 * straight from the list, each item's id is its position, and getView returns the row view it
 * receives unchanged.
 */
package com.nortenix.app.payment.profile.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class AccountOptionsAdapter(private val optionsList: List<String>, internal var con: Context) : BaseAdapter() {

    companion object {
        private var inflater : LayoutInflater? = null
    }

    override fun getItem(position: Int): Any {
        return optionsList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return optionsList.size
    }

    override fun getView(position: Int, view: View, viewGroup: ViewGroup): View {
        return view
    }
}
