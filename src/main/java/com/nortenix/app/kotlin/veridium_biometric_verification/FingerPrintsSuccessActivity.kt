/*
 * Shows the outcome screen after a fingerprint scan. onCreate reads a result kind from the
 * launching intent and sets the title, description, button label and result picture to match.
 * Payment API observers are set up right after the layout is attached, before the result kind is
 * read. The button, the picture and the back key all lead to the home screen, while the card view
 * opens card management. Both paths finish this activity, so it leaves the back stack.
 */
package com.nortenix.app.kotlin.veridium_biometric_verification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityFingerPrintsSuccessBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.payment.debit_cards.CardsManagementActivity
import strings.StringLookup

class FingerPrintsSuccessActivity : BasePaymentActivity() {

    companion object {
        const val VIEW_TYPE = ""
        const val WALLET_UPGRADED = ""
        const val ACCOUNT_UNLOCKED = ""
        const val FORGOT_PIN = ""
    }

    /**
     * onCreate always overwrites this from the intent, so the initial lookup only matters to code
     * that reads the field before onCreate runs.
     */
    var view_type: String = StringLookup.get("151")

    lateinit var binding: ActivityFingerPrintsSuccessBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFingerPrintsSuccessBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        setupPaymentApis()
        // A missing extra falls back to BIOMETRIC_SUCCESS, so a launch without it shows the
        // success texts.
        view_type = intent.getStringExtra(VIEW_TYPE) ?: VeridiumBioScanActivity.BIOMETRIC_SUCCESS

        // A kind that matches no branch keeps whatever texts and picture the layout itself
        // defines.
        when (view_type) {
            VeridiumBioScanActivity.BIOMETRIC_SUCCESS -> {
                binding.fingerPrintSuccessTitleTV.text =
                    getString(R.string.fingerprint_successful_msg)
                binding.fingerPrintDescrTV.text = getString(R.string.sourced_fp_matched_msg)
                binding.backToHomeBtn.text = getString(R.string.txt_proceed)
            }

            VeridiumBioScanActivity.WALLET_UPGRADE -> {
                binding.fingerPrintSuccessTitleTV.text =
                    getString(R.string.txt_upgraded_your_wallet)
                binding.fingerPrintDescrTV.text = getString(R.string.txt_wallet_upgrade_description)
                binding.backToHomeBtn.text = getString(R.string.txt_proceed)
                binding.playWithAnimation.animSetUpgrade()
            }

            // Here and in the unlock branch the button is hidden, which leaves the picture, the
            // card and the back key as the ways out.
            VeridiumBioScanActivity.ACCOUNT_TYPE -> {
                binding.fingerPrintSuccessTitleTV.text = getString(R.string.successfully_upgraded)
                binding.fingerPrintDescrTV.text =
                    getString(R.string.txt_instruction_to_allow_peace_of_mind)
                binding.backToHomeBtn.text = getString(R.string.txt_add_your_card)
                binding.backToHomeBtn.visibility = View.GONE
                binding.playWithAnimation.animSetIdentityDefendant()
            }

            VeridiumBioScanActivity.ACCOUNT_UNLOCK -> {
                binding.fingerPrintSuccessTitleTV.text = getString(R.string.txt_account_unlocked)
                binding.fingerPrintDescrTV.text =
                    getString(R.string.txt_instruction_to_allow_peace_of_mind)
                binding.backToHomeBtn.text = getString(R.string.txt_proceed)
                binding.backToHomeBtn.visibility = View.GONE
                binding.playWithAnimation.animSetIdentityDefendant()
            }
            // The failure kinds keep the button visible, labelled back to home, and show the
            // denied picture.
            VeridiumBioScanActivity.INVALID_FINGER_INDEX -> {
                binding.fingerPrintSuccessTitleTV.text =
                    getString(R.string.txt_invalid_finger_setting)
                binding.fingerPrintDescrTV.text = getString(R.string.text_use_other_finger)
                binding.backToHomeBtn.text = getString(R.string.txt_back_to_home)
                binding.playWithAnimation.animSetdenied()
            }
            VeridiumBioScanActivity.FINGERPRINT_NOT_MATCH -> {
                binding.fingerPrintSuccessTitleTV.text = getString(R.string.txt_denied_account_type)
                binding.fingerPrintDescrTV.text =
                    getString(R.string.txt_instruction_to_allow_peace_of_mind)
                binding.backToHomeBtn.text = getString(R.string.txt_back_to_home)
                binding.playWithAnimation.animSetdenied()
            }
        }
        binding.backToHomeBtn.setOnClickListener { backToHome() }
        binding.card.setOnClickListener { addCard() }
        // The picture shares the button's handler, so the cases with a hidden button can still
        // reach home by tapping it.
        binding.playWithAnimation.setOnClickListener { backToHome() }
    }

    /** A new debit card: the cards screen. */
    fun addCard() {
        startActivity(Intent(this, CardsManagementActivity::class.java))
        // Finishing here means that pressing back on the cards screen does not return to this
        // result.
        finish()
    }

    /** Back to the dashboard already open under this screen. */
    private fun goHome() {
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing HomeActivity and
        // hands that instance the intent instead of starting a second copy; if none is in the
        // stack, a new one starts.
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    private fun backToHome() {
        goHome()
    }

    /**
     * Back takes the same home route instead of the default pop, which would reveal whatever
     * activity launched this one.
     */
    override fun onBackPressed() {
        backToHome()
    }
}

/** The result's picture: upgraded, identity confirmed, or denied. */
private fun ImageView.animSetUpgrade() = setImageResource(R.drawable.ic_fingerprint_result_upgraded)

private fun ImageView.animSetIdentityDefendant() = setImageResource(R.drawable.ic_fingerprint_result_identity)

private fun ImageView.animSetdenied() = setImageResource(R.drawable.ic_fingerprint_result_denied)
