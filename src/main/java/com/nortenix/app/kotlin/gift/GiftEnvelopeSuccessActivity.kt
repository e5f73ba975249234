package com.nortenix.app.kotlin.gift

import android.app.Activity
import android.os.Bundle
import com.nortenix.app.common.AppData
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser

class GiftEnvelopeSuccessActivity: BasePaymentActivity() {

  private var currentlySelectedTheme: String? = null
  private var backgroundSemiUrl: String? = null
  private lateinit var appData: AppData
  /**
   * Internal, so other classes in this module can read it. Reading it before assignment throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var amount: String
  private lateinit var user: UIUser

  private var transactionId: String? = null

  external override fun onCreate(savedInstanceState: Bundle?)

  private external fun handleInit()

  private external fun getTransDetail()

  external override fun onBackPressed()

  companion object {
    // Loads the native code behind the external members
    init {
      System.loadLibrary("dilates")
    }

    const val EXTRAS_USER = ""
    const val EXTRAS_AMOUNT = ""
    const val EXTRAS_THEME = ""
    const val EXTRAS_TRANSACTION_ID = ""

    // Entry point that takes the chosen user, amount and theme. Each of these may be null.
    external fun startActivityForResult(activity : Activity, qbUser : UIUser?, amount : String?, currentlySelectedTheme : String?)
  }
}
