package com.nortenix.app.payment.profile.views

import strings.StringLookup
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.nortenix.app.common.utils.MaskWatcher
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.models.AddBankAccountParams
import com.nortenix.common.model.payment.SendCallAgainData
import java.util.regex.Matcher
import java.util.regex.Pattern

class BankAccountNumberActivity : BasePaymentActivity() {

    private val accountsViewModel: Any? by lazy(BankAccountNumberViewModelLambda(this, null, null))

    private var params: AddBankAccountParams? = null

    private var mask = StringLookup.get("163")
    private var accountNumber = StringLookup.get("24")
    /**
     * accountRegex, matcher and pattern start null, so read them only after they are set.
     */
    private var accountRegex: String? = null
    private var matcher: Matcher? = null
    private var pattern: Pattern? = null
    private var regexCheck = false
    private var accountNumberFoundDialog: Dialog? = null

    /**
     * Keep this declared after mask, because property initializers run top to bottom and mask is
     * read here. The value is captured at construction, so reassigning mask later leaves this
     * watcher's mask unchanged.
     */
    private var textChangeListener = object : MaskWatcher(mask) {
        external override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int)
    }

    external override fun onCreate(savedInstanceState: Bundle?)

    // Sets up the account number mask.
    external fun setMask()

    external fun onNextButtonClick(sendCallAgainData: SendCallAgainData?)

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external fun setAccountNumberLocalError(error: Int)

    /**
     * This loads when the class initializes, before any external member runs.
     */
    companion object { init { System.loadLibrary("dilates") } }

}
