/*
 * Page transformer that turns and shifts each pager page in proportion to its offset from the
 * centre.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import androidx.viewpager2.widget.ViewPager2

internal class CardsListPageTransformer(val f: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // At position 1 this gives rotationY -30 and translationX -400, and position 0 leaves the
        // page unchanged.
        page.rotationY = -(position * 30)
        page.translationX = -(position * 400)
    }

}
