/*
 * A menu item that starts a VIEW intent on the map's value, parsed as a URI.
 */
package com.nortenix.app.kotlin.chat.bot.model.menu

import android.content.Context
import android.content.Intent
import android.net.Uri

data class LinkMenuItem(val index : Int , val mMap: Map<String, Any?>) : BaseMenuItem(index, mMap) {

    private val value: String? by map

    fun openPhoneBrowser(context: Context) {
        value?.let {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            // Throws ActivityNotFoundException if no installed app handles the URI.
            context.startActivity(browserIntent)
        }
    }
}
