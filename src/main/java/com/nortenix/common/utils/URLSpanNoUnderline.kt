/*
 * Draws a URLSpan's link without an underline; the clearing runs after super, which turns the
 * underline on.
 */
package com.nortenix.common.utils

import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
