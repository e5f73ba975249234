package com.nortenix.app.kotlin.chat.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.BaseAdapter

/**
 * A ListView adapter over a fixed list; subclasses build the rows in getView.
 */
abstract class BaseListAdapter<T>(val context: Context, val items: List<T>) : BaseAdapter() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()
}
