package com.nortenix.app.kotlin.common.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.nortenix.app.R

/**
 * This Adapter class is used to show Places API autocomplete predictions in an autocomplete text view.
 *
 * @param context context of that calling activity
 */
class AutocompletePredictionAdapter(context: Context) :
    ArrayAdapter<String?>(context, android.R.layout.simple_dropdown_item_1line, emptyList()) {
    /**
     * Backing list for the dropdown. getCount and getItem read only this list, so the empty list
     * passed to ArrayAdapter is never shown.
     */
    private var autocompletePredictions: List<AutocompletePrediction> = emptyList()

    override fun getItem(position: Int): String? {
        // Each row reports its primary text as its string. Passing null applies no character
        // style, so plain text is returned.
        return autocompletePredictions[position].getPrimaryText(null).toString()
    }

    override fun getCount(): Int {
        return autocompletePredictions.size
    }

    /**
     * Returns AutocompletePrediction object at position on list
     *
     * @param position position on list
     *
     * @return AutocompletePrediction object
     */
    fun getPredictionResult(position: Int): AutocompletePrediction {
        return autocompletePredictions[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The row layout is reused through convertView, but both TextViews are looked up again on
        // every call.
        @SuppressLint("ViewHolder") val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_address_suggestion, parent, false)
        view.findViewById<TextView>(R.id.tvName).text =
            autocompletePredictions[position].getPrimaryText(null).toString()
        view.findViewById<TextView>(R.id.tvAddress).text =
            autocompletePredictions[position].getSecondaryText(null).toString()
        return view
    }

    /**
     * This function is used to set address prediction result list from Places API autocomplete results.
     *
     * @param autocompletePredictions list of addresses
     */
    fun setPredictionResults(autocompletePredictions: List<AutocompletePrediction>) {
        // The list is replaced, not copied. notifyDataSetChanged makes the dropdown re-read the
        // new count and rows.
        this.autocompletePredictions = autocompletePredictions
        notifyDataSetChanged()
    }
}
