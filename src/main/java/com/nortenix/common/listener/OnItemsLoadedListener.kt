/*
 * Callback that reports how many items were loaded, passed as size.
 */
package com.nortenix.common.listener

interface OnItemsLoadedListener {
    fun onItemsLoaded(size: Int)
}
