/*
 * Dialog activity whose onCreate is native, loaded from the dilates library when the companion
 * initializes.
 */
package com.nortenix.app.kotlin.settings.chat

import android.os.Bundle
import com.nortenix.common.activity.BaseDialogActivity

class MyProfilePictureActivity : BaseDialogActivity() {

  external override fun onCreate(savedInstanceState: Bundle?)

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }
}
