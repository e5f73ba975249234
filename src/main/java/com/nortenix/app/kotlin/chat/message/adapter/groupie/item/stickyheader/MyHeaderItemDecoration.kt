/*
 * Sets up the shared header decoration to draw sticky headers with the system-message row layout
 * and the given background colour and side padding.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickyheader

import androidx.annotation.ColorInt
import androidx.annotation.Px

import com.nortenix.app.R

class MyHeaderItemDecoration(@ColorInt background: Int, @Px sidePaddingPixels: Int):
    HeaderItemDecoration(
        background,
        sidePaddingPixels,
        R.layout.list_item_system_message
    )
