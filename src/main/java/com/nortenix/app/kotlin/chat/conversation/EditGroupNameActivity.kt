package com.nortenix.app.kotlin.chat.conversation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity

class EditGroupNameActivity : BasePaymentActivity(), View.OnClickListener {

    external override fun onClick(v: View?)

    external override fun onCreate(savedInstanceState: Bundle?)

    companion object {
        const val GROUP_NAME = ""

        // Method bodies of this class are provided by the native library.
        init {
            System.loadLibrary("dilates")
        }
    }


    /**
     * One watcher is created per activity instance, and its callbacks are native like the rest of
     * the class.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {

        // This runs for each instance; loadLibrary on a library already loaded returns without
        // loading it again.
        init {
            System.loadLibrary("dilates")
        }

        external override fun afterTextChanged(s: Editable?)

        external override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)

        external override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    }

    external fun getTextWatcher(): TextWatcher
}
