/*
 * A base menu item whose data-class equality compares only index and mMap.
 */
package com.nortenix.app.kotlin.chat.bot.model.menu

data class BillMenuItem(val index : Int, val mMap: Map<String, Any?>) : BaseMenuItem(index, mMap) {

}
