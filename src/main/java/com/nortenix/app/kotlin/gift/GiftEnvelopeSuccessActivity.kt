/*
 * Confirmation screen shown after a gift envelope is sent, filled from intent extras with the
 * amount, the recipient and a preview of the chosen theme. handleInit fills the views and wires
 * the done and transaction detail buttons to listener classes that receive this activity.
 * getTransDetail shows a progress dialog and requests the summary; GiftEnvelopeTransDetailCallback
 * hides the dialog and opens the detail or an error.
 */
package com.nortenix.app.kotlin.gift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.utils.CommonUtils

class GiftEnvelopeSuccessActivity: BasePaymentActivity() {

  private var currentlySelectedTheme: String? = null
  private var backgroundSemiUrl: String? = null
  /**
   * Set only when SharedPreferenceUtils.appData is non-null, as user is set only when the user
   * extra exists; reading either before that throws UninitializedPropertyAccessException.
   */
  private lateinit var appData: AppData
  internal lateinit var amount: String
  private lateinit var user: UIUser

  private var transactionId: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_gift_envelope_success)
    handleInit()
  }

  /**
   * The envelope sent (theme, amount, to whom) and the two ways on: done, or the transaction's
   * detail. The sending screen puts its extras under these names.
   */
  private fun handleInit() {
    val extraUser: UIUser? = intent.getParcelableExtra("extras_user")
    extraUser?.let { user = it }
    // A missing amount becomes an empty string rather than null before it is formatted.
    amount = intent.getStringExtra("extras_amount").orEmpty()
    currentlySelectedTheme = intent.getStringExtra("extras_theme")
    transactionId = intent.getStringExtra("extras_transaction_id")
    SharedPreferenceUtils.appData?.let { appData = it }
    // Without a theme there is no preview URL, and the theme image is left unloaded.
    backgroundSemiUrl = currentlySelectedTheme?.let { Helper.giftDetailPreview(it) }
    findViewById<TextView>(R.id.txtAmount).text = "Rs. ${CommonUtils.formatCurrency(amount).orEmpty()}"
    findViewById<TextView>(R.id.txtDestName).text = extraUser?.name
    findViewById<TextView>(R.id.txtDestSubTitle).text = extraUser?.norteNixIdForDisplay
    backgroundSemiUrl?.let { ImageLoader.loadUrlToImageViewFitCentre(this, it, findViewById<ImageView>(R.id.giftThemeImage)) }
    findViewById<View>(R.id.btnDone).setOnClickListener(GiftEnvelopeSuccessActivityClickListener1(this))
    findViewById<View>(R.id.btnTransactionDetail).apply {
      // startActivityForResult below puts no transaction id, so screens opened through it hide
      // this button.
      visibility = if (transactionId.isNullOrEmpty()) View.GONE else View.VISIBLE
      setOnClickListener(GiftEnvelopeSuccessActivityClickListener2(this@GiftEnvelopeSuccessActivity))
    }
  }

  /** Fetches the transaction's summary; GiftEnvelopeTransDetailCallback opens its detail. */
  fun getTransDetail() {
    // With no id the call returns before any dialog is shown.
    val id = transactionId ?: return
    showProgressDialog()
    getTransactionSummary(id, GiftEnvelopeTransDetailCallback(this))
  }

  /** The envelope is sent whichever way the screen is left: the flow that opened it gets OK. */
  override fun onBackPressed() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  companion object {
    const val EXTRAS_USER = ""
    const val EXTRAS_AMOUNT = ""
    const val EXTRAS_THEME = ""
    const val EXTRAS_TRANSACTION_ID = ""

    /**
     * Launches with request code 5840, which the caller's onActivityResult receives together with
     * the RESULT_OK set on back.
     */
    fun startActivityForResult(activity : Activity, qbUser : UIUser?, amount : String?, currentlySelectedTheme : String?) {
      activity.startActivityForResult(
        Intent(activity, GiftEnvelopeSuccessActivity::class.java)
          .putExtra("extras_user", qbUser)
          .putExtra("extras_amount", amount)
          .putExtra("extras_theme", currentlySelectedTheme),
        5840
      )
    }
  }
}
