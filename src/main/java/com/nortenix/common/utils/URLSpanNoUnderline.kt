package com.nortenix.common.utils

import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanNoUnderline(url: String) : URLSpan(url) {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun updateDrawState(ds: TextPaint)
}
