/*
 * Filters the fragment's city or province names by the typed text and reloads the adapter with the
 * matches.
 */
package com.nortenix.app.payment.enablewallet.fragments

import com.nortenix.app.kotlin.settings.privacy.address.fragments.FragmentAddressSearchCityOrProvince
import io.reactivex.functions.Consumer

class FragmentSearchCityOrProvinceTextConsumer(private val F:FragmentAddressSearchCityOrProvince):Consumer<String>{

    override fun accept(text: String) {
        var filteredList: ArrayList<String>? = null
        val filterPattern = text.trim()
        if (F.data != null) {
            // Matching is a case-insensitive substring test, so the text " ka " is trimmed to "ka"
            // and keeps "Karachi".
            filteredList = F.data!!.filterTo(
                    ArrayList(),
                    { it.contains(filterPattern, true) })
        }
        if (F.mAdapter.getItemCount() > 0) {
            F.mAdapter.clear()
        }
        // With no data loaded, loadData receives null along with the pattern.
        F.loadData(filteredList, filterPattern)
    }
}
