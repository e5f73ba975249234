/*
 * Adapts Places autocomplete predictions to rows that show each prediction's primary text in bold.
 * The list and the dropdown build their rows through the same private method.
 */
package com.nortenix.app.kotlin.settings.privacy.address.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.nortenix.app.R

class LocationsAdapter(context: Context, locationsList: List<AutocompletePrediction?>) : ArrayAdapter<AutocompletePrediction?>(context, R.layout.item_prediction, R.id.locationName, locationsList) {

    /**
     * A single StyleSpan instance is shared by every row's highlighted text.
     */
    private val STYLE_BOLD: CharacterStyle = StyleSpan(Typeface.BOLD)

    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Get the data item for this position
        val item = getItem(position)

        // convertView is not reused, so every call inflates a fresh row.
        val view = LayoutInflater.from(context).inflate(R.layout.item_prediction, parent, false)

        view.findViewById<TextView>(R.id.locationName).apply {
            // For a null item or null primary text, the layout's default text stays in place.
            item?.getPrimaryText(STYLE_BOLD)?.let {
                this.text = it
            }
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }
}
