/*
 * Resolves a color resource id to its color int through the application's resources, with no theme
 * applied.
 */
package com.nortenix.common.utils

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.nortenix.common.NorteNixApplication
import kotlin.jvm.JvmStatic

object ResourceUtils {
    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes colorId: Int): Int {
        return NorteNixApplication.instance.resources?.getColor(colorId, null) ?: android.R.color.black
    }
}
