package com.nortenix.app.kotlin.chat.conversation.media

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    companion object {

        init {
            System.loadLibrary("dilates");
        }
    }

    /**
     * The offsets come from the native library loaded in the companion init, which must run first.
     */
    override external fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    )

}
