/*
 * Feeds a popup list of bot menu entries. Each row is a platform single-text row showing the
 * entry's text, and its click goes straight to the MenuItemInterface.
 */
package com.nortenix.app.kotlin.chat.bot.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.nortenix.app.kotlin.chat.bot.model.menu.BaseMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.MenuItemInterface

/**
 * The entries of a bot's multi-menu in a popup list; tapping one hands it to the menu callback.
 */
class ListPopupWindowAdapter(
    private val menu: List<BaseMenuItem>,
    private val onClickCallback: MenuItemInterface
) : BaseAdapter() {

    override fun getCount() = menu.size

    override fun getItem(position: Int): BaseMenuItem = menu[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        val menuItem = menu[position]
        (view as TextView).text = menuItem.text
        // The listener is set on every bind, so a recycled row always reports the entry now at its
        // position.
        view.setOnClickListener { onClickCallback.onMenuItemSelected(menuItem) }
        return view
    }
}
