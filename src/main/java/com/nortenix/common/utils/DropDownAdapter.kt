package com.nortenix.common.utils

import lookup.StringLookup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import co.weldania.core.R

import com.nortenix.common.model.DropDownModel

/**
 * The third ArrayAdapter argument is the TextView id inside each item. The lookup value picks it:
 * a negative value gives tvDescriptionValue, a positive one gives textView, and zero gives the
 * fixed id.
 */
class DropDownAdapter(
    context: Context,
    private val list: List<DropDownModel>,
    private val layout: Int
) : ArrayAdapter<DropDownModel>(context, layout, StringLookup.get(119).let { selector ->
    // Id of the TextView inside the item layout
    if (selector >= 0) {
        if (selector != 0) R.id.textView else -38060089
    } else {
        com.nortenix.app.R.id.tvDescriptionValue
    }
}, list) {

    companion object {
        /**
         * Loaded when the class is initialized, before any native view method can run.
         */
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View

    external override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View

    external fun getCustomView(position: Int, parent: ViewGroup): View
}
