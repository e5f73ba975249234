package com.nortenix.app.kotlin.bank

import strings.StringLookup

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.navigation.NavController

import com.nortenix.app.databinding.ActivityBiomatricVerificationBinding
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.activity.BaseActivity

/**
 * Most callbacks are external, so the native library must load before the activity is created.
 */
class BankLocatorActivity : BaseActivity(), DefaultToolbar.BackClickDelegate {

  private lateinit var navController: NavController
  private lateinit var toolbar: DefaultToolbar
  private lateinit var menu: Menu


  companion object {

    /**
     * Loads the native library when the class is first used, before any external method can run.
     */
    init {
      System.loadLibrary("dilates")
    }

    const val SHOW_BIOMETRIC_FRAGMENT: String = ""
    const val SCREEN_BIOMETRIC_VERIFICATION: String = ""
    const val SCREEN_TYPE: String = ""
    const val SCREEN_DETAILS: String = ""

    const val TYPE: String = ""
    const val TYPE_BRANCH: String = ""
    const val TYPE_ATM: String = ""
    const val FLAG: String = ""
    const val SCREEN_UNLOCK_ACCOUNT: String = ""

    const val SCREEN_LOAD_MONEY: String = ""
    const val SCREEN_BIOMETRIC_WITHDRAWAL: String = ""
  }

  /**
   * Both defaults come from the string lookup, so they are only as current as its table.
   */
  var type = StringLookup.get("77")
  var screenType: String = StringLookup.get("78")
  /**
   * Null until set.
   */
  internal var flag: String? = null
  var showBiometricFragment: Boolean = false

  lateinit var binding: ActivityBiomatricVerificationBinding

  override external fun onCreate(s:Bundle?)
  override external fun onOptionsItemSelected(item:MenuItem): Boolean
  override external fun onBackPressed():Unit
  override external fun onBackClick():Unit
  override external fun onCreateOptionsMenu(menu:Menu?): Boolean
  override external fun onPrepareOptionsMenu(menu:Menu?): Boolean
}
