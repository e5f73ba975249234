/*
 * Interface for callbacks fired when a media player starts or stops playing.
 */
package com.nortenix.app.kotlin.chat.message.gallery.listeners

interface MediaListener {

    fun onPlayerPlay()

    fun onPlayerStop()

}
