package com.nortenix.app.kotlin.chat.message

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity

class AttachmentImageViewActivity : BasePaymentActivity() {

    private var sender: String? = null
    private var localPath: String? = null

    external override fun onCreate(savedInstanceState: Bundle?)

    /**
     * Loads the native library at construction, before onCreate can run.
     */
    init { System.loadLibrary("dilates") }
}
