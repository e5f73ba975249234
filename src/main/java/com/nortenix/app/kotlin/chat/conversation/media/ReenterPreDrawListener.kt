package com.nortenix.app.kotlin.chat.conversation.media

import android.view.ViewTreeObserver

class ReenterPreDrawListener constructor(private val gallery: ChatInfoMediaGallery) : ViewTreeObserver.OnPreDrawListener {

    companion object {

        init {
            System.loadLibrary("dilates");
        }
    }

    /**
     * This body comes from the library loaded in the companion init.
     */
    override external fun onPreDraw(): Boolean
}
