package com.nortenix.app.kotlin.authentication.login

import android.os.Bundle
import com.nortenix.common.activity.BaseDialogActivity

class LoginRegisterMainActivity : BaseDialogActivity() {

    companion object{
        init {
            // Setup is entirely native, so the library must already be loaded, as this init
            // ensures.
            System.loadLibrary("dilates");
        }

    }

    external override fun onCreate(savedInstanceState : Bundle?)

}
