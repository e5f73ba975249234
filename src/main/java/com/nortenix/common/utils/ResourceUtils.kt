package com.nortenix.common.utils

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import kotlin.jvm.JvmStatic

object ResourceUtils {
    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes colorId: Int): Int {
        val color = NorteNixClient.instance?.context?.resources?.getColor(colorId, null) ?: android.R.color.black
        return color
    }
}
