package com.nortenix.app.common

/**
 * Told which item of a list was tapped.
 */
interface OnItemClickListener<T> {
    fun onItemClick(item: T)
}
