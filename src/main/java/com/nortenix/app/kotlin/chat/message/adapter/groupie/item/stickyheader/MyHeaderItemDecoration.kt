package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.stickyheader

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

import com.nortenix.app.R

/**
 * Uses the same layout as StickySystemItem, so the pinned header matches that row.
 */
class MyHeaderItemDecoration(@ColorRes background: Int, @DimenRes sidePaddingPixels: Int):
    HeaderItemDecoration(
        background,
        sidePaddingPixels,
        R.layout.list_item_system_message
    )
