/*
 * Abstract Groupie list item that carries a name string for subclasses.
 */
package com.nortenix.busticketing.groupie

import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class BaseItemOrderedListing(val name:String) : Item<ViewHolder>() {
}
