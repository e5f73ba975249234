/*
 * Single-method functional interface, so callers can pass a lambda for onClose.
 */
package com.nortenix.stickers.adapters

fun interface CloseClickListener {
    fun onClose()
}
