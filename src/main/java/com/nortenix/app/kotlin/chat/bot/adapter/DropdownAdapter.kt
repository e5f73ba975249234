package com.nortenix.app.kotlin.chat.bot.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.nortenix.app.kotlin.chat.bot.model.item.nested.NestedItem

/**
 * A bot form's dropdown: one row per nested item showing its text; the selected item is the
 * NestedItem itself, whose value the form sends.
 */
class DropdownAdapter(private val items: List<NestedItem>) : BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int): NestedItem = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent, android.R.layout.simple_spinner_item)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item)

    private fun row(position: Int, convertView: View?, parent: ViewGroup, layout: Int): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layout, parent, false)
        (view as TextView).text = items[position].text
        return view
    }
}
