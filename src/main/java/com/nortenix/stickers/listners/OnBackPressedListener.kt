/*
 * Declares one no-argument callback, doBack, for implementers to define.
 */
package com.nortenix.stickers.listners

interface OnBackPressedListener {
    fun doBack()
}
