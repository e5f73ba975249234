/*
 * Declares a pair of no-argument callbacks, onOpen and onClose.
 */
package com.nortenix.stickers.listners

interface KeyboardEvents {

    fun onOpen()
    fun onClose()

}
