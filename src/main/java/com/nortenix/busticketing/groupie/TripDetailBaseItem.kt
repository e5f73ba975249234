/*
 * Groupie item base holding a trip response and a mutable isExpanded flag that starts false.
 */
package com.nortenix.busticketing.groupie

import com.nortenix.busticketing.model.TripsResponse
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class TripDetailBaseItem(val tripsResponse: TripsResponse) : Item<ViewHolder>() {
    var isExpanded = false
}
