/*
 * Call action drawn with the call layout, able to open the phone dialer.
 */
package com.nortenix.app.kotlin.chat.bot.model.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.LayoutRes
import com.nortenix.app.R

data class CallAction(val aMap: Map<String, Any?>) : Action(aMap) {
    @LayoutRes
    override fun getLayout(): Int = R.layout.bot_action_call

    fun openPhoneDialer(context: Context, phone: String?) {
        // A null phone does nothing; otherwise ACTION_DIAL with a tel: URI only pre-fills the
        // dialer and places no call.
        phone?.let {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$it")
            context.startActivity(intent)
        }
    }
}
