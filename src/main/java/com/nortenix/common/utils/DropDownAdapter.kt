/*
 * An ArrayAdapter that shows each DropDownModel's title, inflating the given layout for both the
 * closed view and the drop-down rows. The text view id passed to the superclass is chosen from a
 * lookup value, but getCustomView finds its own text view.
 */
package com.nortenix.common.utils

import lookup.StringLookup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import co.weldania.core.R

import com.nortenix.common.model.DropDownModel

class DropDownAdapter(
    context: Context,
    private val list: List<DropDownModel>,
    private val layout: Int
) : ArrayAdapter<DropDownModel>(context, layout, StringLookup.get(119).let { selector ->
    // Id of the TextView inside the item layout
    if (selector >= 0) {
        // A positive selector picks R.id.textView, zero picks the numeric id and a negative one
        // picks tvDescriptionValue.
        if (selector != 0) R.id.textView else -38060089
    } else {
        com.nortenix.app.R.id.tvDescriptionValue
    }
}, list) {

    // Both overrides require a non-null parent and ignore convertView.
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
        getCustomView(position, parent!!)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        getCustomView(position, parent!!)

    /**
     * A fresh item view with the entry's title in its text view.
     */
    fun getCustomView(position: Int, parent: ViewGroup): View {
        // A new view is inflated on every call, and attachToRoot is false, so the parent supplies
        // layout params without the view being added to it.
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        val textView = view.findViewById<TextView>(R.id.textView)
            ?: view.findViewById(com.nortenix.app.R.id.tvDescriptionValue)
        // If neither id is found in the layout, the view is returned with no text set.
        textView?.text = list[position].title
        return view
    }
}
