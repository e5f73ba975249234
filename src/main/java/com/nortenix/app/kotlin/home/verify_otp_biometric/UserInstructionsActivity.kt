/*
 * Hosts UserInstructionsFragment for one ATM task. onCreate reads the view type, flag and ATM
 * branch from the launching Intent, sets a toolbar with a back button and a title chosen by that
 * type, adds a full-size container and puts a new fragment into it. Toolbar back and system back
 * both go through onBackPressed, which lets the fragment cancel its timer before the default back
 * handling runs.
 */
package com.nortenix.app.kotlin.home.verify_otp_biometric

import lookup.StringLookup
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityGetHelpBinding
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

/**
 * What to do at the ATM the user picked in the locator (cash withdrawal 1, account unlock 2,
 * biometric verification 3, load money 5), with the one-time PIN the ATM asks for:
 * UserInstructionsFragment under the toolbar.
 */
class UserInstructionsActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    companion object {
        /**
         * Intent extra keys read in onCreate; the ATM branch uses the literal key atmBranchModel
         * instead.
         */
        val EXTRA_VIEW_TYPE: String = "viewType"
        val FLAG: String = "flag"
    }

    lateinit var toolbar: DefaultToolbar

    // The initial type is resolved at runtime through StringLookup
    private var type: Int = StringLookup.get(89).let { if (it >= 0) { if (it != 0) 219 else 2 } else -1 }
    private var fragment: UserInstructionsFragment? = null

    private var atmBranchModel: ATMBranchModel? = null

    private var flag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGetHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, the field keeps its initial value.
        type = intent.getIntExtra(EXTRA_VIEW_TYPE, type)
        flag = intent.getStringExtra(FLAG)
        atmBranchModel = intent.getParcelableExtra("atmBranchModel")
        toolbar = DefaultToolbar(this).apply {
            // Any type other than 1, 5 and 3, such as 2, gets the unlock-account title.
            setTitle(getString(when (type) {
                UserInstructionsFragment.TYPE_CASH_WITHDRAWAL -> R.string.title_atm_cash_withdrawal
                UserInstructionsFragment.TYPE_LOAD_MONEY -> R.string.title_atm_load_money
                UserInstructionsFragment.TYPE_BIOMETRIC_VERIFICATION -> R.string.title_atm_biometric_verification
                else -> R.string.title_atm_unlock_account
            }))
            showBackButton(true)
            backClickDelegate = this@UserInstructionsActivity
        }
        // The id must be set before the transaction, because replace finds the container by that
        // id.
        val container = FrameLayout(this).apply { id = R.id.getHelpFragmentContainer }
        binding.root.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A missing flag extra becomes an empty string, because newInstance takes a non-null
        // String.
        fragment = UserInstructionsFragment.newInstance(type, flag.orEmpty(), atmBranchModel).also {
            supportFragmentManager.beginTransaction().replace(R.id.getHelpFragmentContainer, it).commit()
        }
    }

    override fun onBackPressed() {
        fragment?.onBackPressed()
        super.onBackPressed()
    }

    override fun onBackClick() {
        onBackPressed()
    }
}
