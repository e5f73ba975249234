/*
 * Scroll listener for the picked-chats strip; on each scroll-state change it only calls the base
 * RecyclerView.OnScrollListener.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage

import androidx.recyclerview.widget.RecyclerView

class FWMultiSelectActivitySetupContactsRecyclerView1 : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }


}
