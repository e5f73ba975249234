/*
 * onCreate reads the launch extras into fields and shows a DefaultToolbar whose back click returns
 * here. On first creation it builds the NavHostFragment, and after recreation it finds that
 * fragment again. When the biometric flag is set, it restarts the graph at the biometric
 * destination. The toolbar, the home item and system back all go through onBackPressed, which pops
 * the graph before leaving.
 */
package com.nortenix.app.kotlin.bank

import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import strings.StringLookup

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.navigation.NavController

import com.nortenix.app.databinding.ActivityBiomatricVerificationBinding
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.activity.BaseActivity

/**
 * Bank / ATM / branch locator (list and map, details) and the ATM biometric steps, as a navigation
 * graph under the toolbar. The opener names the kind of place ("type"), the ATM filter ("flag"),
 * what the ATM is picked for ("screenType") and whether the biometric step comes first.
 */
class BankLocatorActivity : BaseActivity(), DefaultToolbar.BackClickDelegate {

  private lateinit var navController: NavController
  private lateinit var toolbar: DefaultToolbar
  /**
   * Assigned only in onCreateOptionsMenu with a non-null menu, so reading it before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var menu: Menu


  companion object {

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
   * Defaults kept when the launching intent leaves out the matching extra.
   */
  var type = StringLookup.get("77")
  var screenType: String = StringLookup.get("78")
  internal var flag: String? = null
  var showBiometricFragment: Boolean = false

  lateinit var binding: ActivityBiomatricVerificationBinding

  override fun onCreate(s:Bundle?) {
    super.onCreate(s)
    binding = ActivityBiomatricVerificationBinding.inflate(layoutInflater)
    setContentView(binding.root)
    toolbar = DefaultToolbar(this).apply {
      setTitle(getString(R.string.bank_locator))
      showBackButton(true)
      backClickDelegate = this@BankLocatorActivity
    }
    // Extras override the defaults only when present; flag has no default and stays null when
    // absent.
    type = intent.getStringExtra("type") ?: type
    flag = intent.getStringExtra("flag")
    screenType = intent.getStringExtra("screenType") ?: screenType
    showBiometricFragment = intent.getBooleanExtra("showBiometricFragment", false)

    // A saved state means the fragment manager already restored the host, so a new one is created
    // only on first launch.
    if (s == null) {
      // The intent extras become the start destination's arguments, so fragments read the same
      // keys the activity reads.
      val host = NavHostFragment.create(R.xml.nav_bank_locator, intent.extras)
      supportFragmentManager.beginTransaction()
        .replace(R.id.fragmentContainer, host)
        .setPrimaryNavigationFragment(host)
        .commitNow()
      // commitNow attaches the host synchronously, which makes its navController usable on the
      // next line.
      navController = host.navController
      if (showBiometricFragment) {
        // The biometric explanation comes first; the locator follows from it.
        val graph = navController.navInflater.inflate(R.xml.nav_bank_locator)
        graph.startDestination = R.id.biometricVerificationFragment
        // Setting a new graph replaces the one the host inflated; the extras are passed again as
        // start arguments.
        navController.setGraph(graph, intent.extras)
      }
    } else {
      // After recreation, navController is read from the restored host instead of being rebuilt.
      navController = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
    }
  }

  override fun onOptionsItemSelected(item:MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /** Back goes through the graph first, then leaves the locator. */
  override fun onBackPressed() {
    // With no previous entry the graph is at its start destination, so the activity itself handles
    // back; a failed pop also falls through to it.
    if (navController.previousBackStackEntry == null || !navController.popBackStack()) super.onBackPressed()
  }

  override fun onBackClick() {
    onBackPressed()
  }

  override fun onCreateOptionsMenu(menu:Menu?): Boolean {
    if (menu != null) this.menu = menu
    return super.onCreateOptionsMenu(menu)
  }

  override fun onPrepareOptionsMenu(menu:Menu?): Boolean {
    return super.onPrepareOptionsMenu(menu)
  }
}
