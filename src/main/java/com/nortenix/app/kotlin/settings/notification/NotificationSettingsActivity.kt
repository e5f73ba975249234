package com.nortenix.app.kotlin.settings.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.nortenix.app.kotlin.base.BasePaymentActivity

class NotificationSettingsActivity : BasePaymentActivity(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {
    companion object {
        // The method bodies of this class live in the native library
        init {
            System.loadLibrary("dilates")
        }

        /**
         * Request codes for the chat, payment and system screens; onActivityResult can only tell
         * their replies apart while the three values stay distinct.
         */
        const val CHAT_RESULT = 50
        const val PAYMENT_RESULT = 51
        const val SYSTEM_RESULT = 52
    }

    /**
     * Like every method here, this body is native, so the library must be loaded first.
     */
    public override external fun onCreate(savedInstanceState: Bundle?)

    public override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)

    override external fun onClick(v: View?)

}
