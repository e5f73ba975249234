/*
 * A branch details screen whose onCreate is implemented in the native library "dilates", loaded
 * when the companion object is initialized.
 */
package com.nortenix.app.kotlin.bank

import android.os.Bundle

import com.nortenix.app.kotlin.base.BasePaymentActivity

class BranchDetailsActivity : BasePaymentActivity() {

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }

  override external fun onCreate(bundle: Bundle?)
}
