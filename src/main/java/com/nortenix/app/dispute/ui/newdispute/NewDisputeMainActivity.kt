/*
 * Runs the new-dispute flow: it sets up the toolbar, loads the nav graph into the nav host, and
 * points the shared DisputeViewModel's progress and alert hooks at this activity's dialogs. Only
 * after those steps does it check for a stored wallet and hand it to the view model. The toolbar's
 * cancel text opens a yes/no dialog, and yes closes the activity. The toolbar cross and the system
 * back both go through onBackClick, which lets a BaseDisputeFragment in the nav host handle the
 * step back.
 */
package com.nortenix.app.dispute.ui.newdispute

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.ActivityNewDisputeMainBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.utils.KeyboardUtils
import com.nortenix.common.utils.SharedPreferencesUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewDisputeMainActivity : BasePaymentActivity(),
    DefaultToolbar.RightTextClickDelegate,
    DefaultToolbar.BackClickDelegate {
    lateinit var binding: ActivityNewDisputeMainBinding
    /**
     * Scoped to this activity, so fragments that use sharedViewModel from requireActivity() get
     * this same instance and its hooks.
     */
    private val viewModel by viewModel<DisputeViewModel>()
    lateinit var keyboardUtils: KeyboardUtils
    lateinit var wallet: Wallet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewDisputeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        keyboardUtils = KeyboardUtils(this)
        // The activity's one toolbar: the dispute fragments retitle it through getToolbar too.
        (getToolbar(DefaultToolbar::class) as DefaultToolbar).apply {
            setTitle(getString(R.string.your_concern))
            showBackButton(R.drawable.ic_cross)
            setRightText(getString(R.string.cancel))
            txtRightTextDelegate = this@NewDisputeMainActivity
            backClickDelegate = this@NewDisputeMainActivity
        }
        (supportFragmentManager.findFragmentById(R.id.new_dispute_main_nav_host_fragment) as NavHostFragment)
            .navController.setGraph(R.xml.nav_new_dispute)
        // These hooks are set before the wallet check, so progress and alerts raised by the view
        // model reach the activity even on the error path.
        viewModel.run {
            showProgress = {
                showProgressDialog()
            }
            hideProgress = {
                hideProgressDialog()
            }
            // The caller's closeListener is passed through unchanged, so the caller decides what
            // closing the alert does.
            showAlertDialog = { type: AlertType, title: String?, message: String?, closeListener: BaseDialog.DialogCloseListener<*> ->
                this@NewDisputeMainActivity.showAlertMessageDialog(
                    alertType = type,
                    title = title,
                    message = message,
                    dialogCloseListener = closeListener
                )
            }
        }

        // Without a stored wallet the flow cannot run. The error dialog closes the screen, and the
        // return leaves wallet unassigned.
        if (!SharedPreferencesUtils.hasWallet) {
            showErrorDialog(message = getString(R.string.unable_to_load_dispute_information), shouldFinishOnAction = true)
            return
        }
        // If the flag says a wallet exists but reading it returns null, onCreate throws instead of
        // continuing without one.
        wallet =
            SharedPreferencesUtils.wallet ?: throw RuntimeException("Object is missing.")
        // This is the last step, so the view model gets a wallet only once both checks have
        // passed.
        viewModel.wallet = wallet
    }

    override fun onRightTextClick() {
        // Hides the soft keyboard so it does not stay over the confirmation dialog.
        keyboardUtils.hideKeyboard()
        showInfoDialog(
            message = getString(R.string.alert_cancel_dispute),
            answerString = getString(R.string.yes_i_m_sure),
            negativeString = getString(R.string.no_take_me_back),
            dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
                override fun onPositiveAction(value: Any?) {
                    // Finishes without calling setResult, unlike NavigateBackAction, so the caller
                    // gets the default cancelled result.
                    this@NewDisputeMainActivity.finish()
                }

                // No action is needed: the button dismisses the dialog and the user stays in the
                // flow.
                override fun onNegativeAction(value: Any?) {
                }
            }
        )
    }

    /** A question with a yes and a no answer; each answer reaches the listener. */
    private fun showInfoDialog(
        message: String,
        answerString: String,
        negativeString: String,
        dialogCloseListener: BaseDialog.DialogCloseListener<Any>
    ) {
        // Both buttons pass null as the value, and AlertDialog dismisses itself after either one.
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(answerString) { _, _ -> dialogCloseListener.onPositiveAction(null) }
            .setNegativeButton(negativeString) { _, _ -> dialogCloseListener.onNegativeAction(null) }
            .show()
    }

    override fun onBackClick() {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.new_dispute_main_nav_host_fragment) as NavHostFragment?)?.navController
        navController?.let {
            (
                    supportFragmentManager.findFragmentById(
                        R.id.new_dispute_main_nav_host_fragment
                    ) as NavHostFragment?
                    )?.let {
                // Only the first fragment in the nav host's child list is checked. If it is a
                // BaseDisputeFragment, it decides how to step back.
                val fragment = it.childFragmentManager.fragments[0]
                if (fragment is BaseDisputeFragment) {
                    fragment.navigateBack()
                } else {
                    // Calls the superclass handler directly, because calling this class's
                    // onBackPressed would loop back into onBackClick.
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Sends system back through the same path as the toolbar cross.
     */
    override fun onBackPressed() {
        onBackClick()
    }
}
