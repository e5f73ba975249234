/*
 * Declares two no-argument callbacks, onShow and onHide, returning nothing.
 */
package com.nortenix.stickers.listners

interface SearchBarListeners {

    fun onShow()
    fun onHide()
}
