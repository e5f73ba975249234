/*
 * Page transformer that sets each pager page's opacity from its offset from the center.
 */
package com.nortenix.stickers

import android.view.View
import androidx.viewpager.widget.ViewPager

object StickerListFragmentPageTransformer : ViewPager.PageTransformer {

    /** Pages fade as they slide out. */
    override fun transformPage(view: View, position: Float) {
        // For example, position 0 gives alpha 1, -0.25 or 0.25 gives 0.75, and 1 or beyond is
        // clamped to 0.
        view.alpha = 1f - kotlin.math.abs(position).coerceAtMost(1f)
    }
}
