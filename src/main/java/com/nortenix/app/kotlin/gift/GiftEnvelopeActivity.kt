/*
 * Hosts the gift envelope navigation graph in a payment activity and picks the first screen from
 * the launching intent. onCreate reads the extras, then reuses the NavHostFragment that the
 * fragment manager restored, or creates one from the graph. It keeps that host's navController for
 * every later step. Toolbar back and system back both go through navigateUp, and activity results
 * are passed on to the fragment the host marks as primary.
 */
package com.nortenix.app.kotlin.gift

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.gift.fragment.GiftEnvelopeAmountFragment
import com.nortenix.app.kotlin.gift.fragment.GiftEnvelopeDetailsFragment
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel

class GiftEnvelopeActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

  private var navController: NavController? = null
  private var currentNavHost: NavHostFragment? = null

  private var currentFragment: String? = null
  private var giftEnvelope: GiftEnvelopeRequestModel? = null

  private var isPushed: Boolean? = false
  private var isExpired: Boolean? = false

  lateinit var toolbar: DefaultToolbar

  /**
   * Starts on the envelopes list, or, as callers ask with "extras_fragment", on an envelope's
   * details ("extras_gift_envelope") or on the amount to send to a contact.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_payments_nav_host)
    toolbar = DefaultToolbar(this)
    toolbar.backClickDelegate = this
    toolbar.setTitle(getString(R.string.gift_envelope_title))

    // The raw Parcelable, not the cast model, goes into the details bundle below; giftEnvelope is
    // null when the extra is missing or of another type.
    val envelope = intent.getParcelableExtra<Parcelable>("extras_gift_envelope")
    giftEnvelope = envelope as? GiftEnvelopeRequestModel
    isPushed = intent.getBooleanExtra("extra_came_from_push", false)
    currentFragment = intent.getStringExtra("extras_fragment")

    // A restored host already holds its back stack, so a new host is built and an opening screen
    // chosen only when none is found.
    val restored = supportFragmentManager.findFragmentById(R.id.paymentsNavHost) as? NavHostFragment
    val host = restored ?: NavHostFragment.create(R.xml.nav_gift_envelope)
    // commitNow attaches the host synchronously, so its navController can be read and navigated on
    // the very next lines.
    if (restored == null) supportFragmentManager.beginTransaction()
      .replace(R.id.paymentsNavHost, host)
      .setPrimaryNavigationFragment(host)
      .commitNow()
    currentNavHost = host
    navController = host.navController
    // The extra is compared with fragment simple class names; null or any other value stays on the
    // graph's start destination.
    if (restored == null) when (currentFragment) {
      GiftEnvelopeDetailsFragment::class.java.simpleName -> navController?.navigate(
        R.id.action_giftEnvelopesMain_to_giftEnvelopeDetails,
        bundleOf(GiftEnvelopeDetailsFragment.EXTRAS_GIFT_ENVELOPE to envelope)
      )
      GiftEnvelopeAmountFragment::class.java.simpleName -> navController?.navigate(R.id.payAmount, intent.extras)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    currentNavHost?.childFragmentManager?.primaryNavigationFragment?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onBackClick() {
    onBackPressed()
  }

  override fun onBackPressed() {
    // navigateUp returns false at the start destination, and only then does the default back
    // handling run.
    if (navController?.navigateUp() != true) super.onBackPressed()
  }

  companion object {
    const val EXTRAS_GIFT_ENVELOPE = ""
    const val EXTRAS_FRAGMENT = ""
    const val EXTRA_CAME_FROM_PUSH = ""
    const val EXTRA_IS_EXPIRED = ""
  }
}
