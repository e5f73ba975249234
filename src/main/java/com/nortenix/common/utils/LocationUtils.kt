package com.nortenix.common.utils

import android.content.Context
import com.nortenix.common.R
import kotlin.math.min

/**
 * Map picture URLs for shared locations (Google Static Maps).
 */
object LocationUtils {

    private const val STATIC_MAP_URL = "https://maps.googleapis.com/maps/api/staticmap"

    /**
     * Size, zoom and key for a map picture as wide as the screen allows (the API caps it at 640).
     */
    @JvmStatic
    fun defaultUrlLocationParams(context: Context): String {
        val metrics = context.resources.displayMetrics
        val width = min(640, (metrics.widthPixels / metrics.density).toInt())
        val height = width / 2
        return "zoom=15&size=${width}x$height&scale=2&key=${context.getString(R.string.geo_api_key)}"
    }

    @JvmStatic
    fun getRemoteUri(latitude: Double, longitude: Double, urlParams: String): String =
        "$STATIC_MAP_URL?center=$latitude,$longitude&markers=$latitude,$longitude&$urlParams"
}
