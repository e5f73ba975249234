/*
 * Gives every RecyclerView cell the same fixed inset, in pixels, on all four sides.
 */
package com.nortenix.app.kotlin.chat.conversation.media

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    /** Every cell keeps space around it. */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With space 4, two neighbouring cells end up 8 pixels apart.
        outRect.set(space, space, space, space)
    }

}
