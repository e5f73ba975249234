package com.nortenix.stickers.adapters

/**
 * Callback with no arguments, raised when a close action happens.
 */
interface CloseClickListener {
    fun onClose()
}
