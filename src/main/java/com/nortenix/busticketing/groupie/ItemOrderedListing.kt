/*
 * Groupie item showing one route name in the city layout, passing a lowercased copy of that name
 * to the base class.
 */
package com.nortenix.busticketing.groupie

import com.nortenix.app.R
import com.nortenix.busticketing.databinding.ItemCityBinding
import com.nortenix.busticketing.model.RoutesResponse
import com.xwray.groupie.ViewHolder
import java.util.Locale

/**
 * Each space-separated word is lowercased, so "KATHMANDU VALLEY" is stored as "kathmandu valley".
 */
class ItemOrderedListing(val route: RoutesResponse) : BaseItemOrderedListing(
    route.name.split(" ")
        .map { it.lowercase(Locale.US) }
        .joinToString(" "),
) {
    // Null until the first bind, then holds the binding from the latest bind.
    var binding:ItemCityBinding? = null


    override fun bind(viewHolder: ViewHolder, position: Int) {
        binding = ItemCityBinding.bind(viewHolder.itemView).apply {
            // Each word is lowercased and then capitalized, so "KATHMANDU VALLEY" displays as
            // "Kathmandu Valley".
            tvCity.text = route.name.split(" ")
                .map { it.lowercase(Locale.US).capitalize() }
                .joinToString(" ")
        }

    }

    override fun getLayout(): Int =
        R.layout.item_city
}
