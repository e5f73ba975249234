/*
 * Declares a calling screen whose onCreate and click handlers are all external, so their behaviour
 * lives in the native library that the companion's init block loads.
 */
package com.nortenix.app.kotlin.chat.conversation

import android.os.Bundle
import android.view.View
import com.nortenix.common.activity.BaseActivity
import com.skyfishjy.library.RippleBackground
import kotlin.jvm.internal.Ref

public class ChatCalling : BaseActivity() {

    external override fun onCreate(savedInstanceState: Bundle?)

    companion object {

        // A BooleanRef is a mutable boolean box, so callers that share one instance share the
        // flag.
        @JvmStatic
        external fun onRippleClick(flag: Ref.BooleanRef, ripple: RippleBackground, view: View)

        @JvmStatic
        private external fun handleCallingClick(chatCalling: ChatCalling, view: View)

        @JvmStatic
        external fun onCallingClick(chatCalling: ChatCalling, view: View)

        @JvmStatic
        private external fun toggleRipple(flag: Ref.BooleanRef, ripple: RippleBackground, view: View)

        // Method bodies of this class are provided by the native library.
        init {
            System.loadLibrary("dilates")
        }
    }
}
