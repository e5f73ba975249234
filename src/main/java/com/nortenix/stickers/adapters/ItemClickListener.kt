/*
 * Callback that receives the clicked view, an image path, a category id and a position.
 */
package com.nortenix.stickers.adapters

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View, imagePath: String, categoryId: Long, position: Int)
}
