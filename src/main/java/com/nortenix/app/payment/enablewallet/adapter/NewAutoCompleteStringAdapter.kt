/*
 * Provides suggestions from a fixed list of strings, narrowed by prefix. The Filter lowercases the
 * typed text, keeps entries whose lowercase form starts with it, and sorts them. publishResults
 * swaps that result into mNames, which getCount, getItem and getView all read, so what is shown is
 * always the latest filter result.
 */
package com.nortenix.app.payment.enablewallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import java.util.Locale

open class NewAutoCompleteStringAdapter(context: Context, val layoutResource: Int, val allNames: List<String>) :
    ArrayAdapter<String>(context, layoutResource, allNames), Filterable {
    /**
     * Starts as the full list and is replaced only in publishResults.
     */
    var mNames: List<String> = allNames


    override fun getCount(): Int {
        return mNames.size
    }

    override fun getItem(position: Int): String {
        return mNames[position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterString: String? = constraint?.toString()?.lowercase(Locale.getDefault())
                val results = FilterResults()
                // Null or empty text gives back allNames unsorted. Otherwise "ka" keeps "Kasur"
                // and "Karachi", sorted as "Karachi", "Kasur", and drops "Okara".
                val valuesOfCategoryName: List<String> = if (filterString != null && filterString.isNotEmpty())  {
                    allNames.filter { category ->
                        category.lowercase(Locale.getDefault()).startsWith(filterString)
                    }.sorted()
                } else {
                    allNames
                }
                results.values = valuesOfCategoryName
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Filter calls this on the UI thread after filtering, so mNames changes and the
                // list refreshes there.
                mNames = results.values as List<String>
                notifyDataSetChanged()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResource, parent, false)
        }
        // The layout resource's root must be a TextView, or this cast throws.
        view as TextView
        view.text = mNames[position]
        return view
    }
}
