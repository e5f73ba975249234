/*
 * Single-method callback for delegating a back-press action to another object.
 */
package com.nortenix.app.kotlin.chat.voice.extension

interface BackPressedListener {
    fun doBackPress()
}
