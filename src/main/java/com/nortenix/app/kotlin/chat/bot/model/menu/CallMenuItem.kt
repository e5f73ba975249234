/*
 * A menu item that opens the dialer prefilled with the map's value as a tel: number.
 */
package com.nortenix.app.kotlin.chat.bot.model.menu

import android.content.Context
import android.content.Intent
import android.net.Uri

data class CallMenuItem(val index : Int, val mMap: Map<String, Any?>) : BaseMenuItem(index, mMap) {

    private val value: String? by map

    fun openPhoneDialer(context: Context) {
        // A null value skips dialing, but a missing value key throws when read.
        value?.let {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$it")
            }
            context.startActivity(intent)
        }
    }
}
