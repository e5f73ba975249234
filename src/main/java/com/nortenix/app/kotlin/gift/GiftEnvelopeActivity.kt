package com.nortenix.app.kotlin.gift

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel

/**
 * Hosts the gift envelope flow in a navigation host. It implements the toolbar back delegate so
 * toolbar back and system back both come through this activity.
 */
class GiftEnvelopeActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

  private var navController: NavController? = null
  private var currentNavHost: NavHostFragment? = null

  private var currentFragment: String? = null
  private var giftEnvelope: GiftEnvelopeRequestModel? = null

  /**
   * Nullable but initialised to false, so readers must decide how to treat null apart from false.
   */
  private var isPushed: Boolean? = false
  private var isExpired: Boolean? = false

  lateinit var toolbar: DefaultToolbar

  external override fun onCreate(savedInstanceState: Bundle?)

  external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

  external override fun onBackClick()

  external override fun onBackPressed()

  companion object {
    // Loads the native code behind the external members
    init {
      System.loadLibrary("dilates")
    }

    const val EXTRAS_GIFT_ENVELOPE = ""
    const val EXTRAS_FRAGMENT = ""
    const val EXTRA_CAME_FROM_PUSH = ""
    const val EXTRA_IS_EXPIRED = ""
  }
}
