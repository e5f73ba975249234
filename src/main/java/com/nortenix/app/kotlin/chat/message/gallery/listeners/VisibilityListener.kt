/*
 * Interface for a callback that receives a visibility value as an integer.
 */
package com.nortenix.app.kotlin.chat.message.gallery.listeners

interface VisibilityListener {

    fun onVisibility(visibility: Int)

}
