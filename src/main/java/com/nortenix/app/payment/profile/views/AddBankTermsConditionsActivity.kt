package com.nortenix.app.payment.profile.views

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.models.AddBankAccountParams

class AddBankTermsConditionsActivity : BasePaymentActivity(),
        View.OnClickListener {

    private var params: AddBankAccountParams? = null
    private var bankToken: String? = null
    private var accountId: String? = null
    /**
     * Being lazy, this resolves on first read regardless of field order. No qualifier or extra
     * function is passed.
     */
    private val accountsViewModel: Any? by lazy(AddBankTermsConditionsViewModelLambda(this, null, null))

    external fun setTermsAndConditions()

    // Disclaimer strings to show up on the TC activity
    private val spannableDisclaimerEN = SpannableStringBuilder()
    private val spanEnglish = SpannableStringBuilder()

    /**
     * These are the Urdu counterparts of the two English builders above.
     */
    private val spannableDisclaimerUR = SpannableStringBuilder()
    private val spanUrdu = SpannableStringBuilder()

    // Toggles which set of translations to show
    private var isShowingEN = true

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onClick(v: View?)

    external fun attemptAddBank()

    /**
     * This loads when the class initializes, before any external member runs.
     */
    companion object { init { System.loadLibrary("dilates") } }
}
