/*
 * Scrolls each page's content by width times position, the same distance the pager offsets it, so
 * pages stay in place instead of sliding.
 */
package com.nortenix.app.kotlin.topup.adapter

import android.view.View

import androidx.viewpager.widget.ViewPager

open class NoPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        if (position < 0) {
            view.scrollX = (view.width * position).toInt()
        } else if (position > 0) {
            view.scrollX = (-(view.width * -position)).toInt()
        } else {
            view.scrollX = 0
        }
    }
}
