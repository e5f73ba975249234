package com.nortenix.stickers

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One instance is shared by every ViewPager it is set on. position is each page's offset from the
 * centre.
 */
object StickerListFragmentPageTransformer : ViewPager.PageTransformer {
    init {
        System.loadLibrary("dilates")
    }

    external override fun transformPage(view: View, position: Float)
}
