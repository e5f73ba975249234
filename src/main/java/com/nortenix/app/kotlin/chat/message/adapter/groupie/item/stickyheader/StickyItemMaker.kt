/*
 * Lets a list item report whether it should be drawn as a sticky header.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickyheader

interface StickyItemMaker {
    fun isSticky(): Boolean
}
