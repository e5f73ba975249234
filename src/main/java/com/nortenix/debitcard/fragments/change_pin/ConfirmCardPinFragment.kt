/*
 * Collects a four-character card PIN and submits a change-PIN request once the user confirms with
 * an MPIN. onCreateView binds the views by hand, and onViewCreated wires up the back callback, the
 * PinTextWatcher, the Next click listener and the observer of debitCardViewModel.changeMPINState.
 * Next opens the MPIN dialog through baseCardFragmentListener. The dialog's confirm action fills
 * debitCardViewModel.changeDebitPinRequest and launches the change. The dialog close callbacks
 * finish the activity with RESULT_OK, carrying the card type and an ACTIVE status, or with
 * RESULT_CANCELED. The request object shared on the view model must already exist when the MPIN is
 * confirmed, or nothing is sent.
 */
package com.nortenix.debitcard.fragments.change_pin

import com.nortenix.common.reObserve

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.nortenix.app.R
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.widgets.pinview.SharpPinView
import com.nortenix.debit_card_management.databinding.FragmentConfirmCardPinBinding
import com.nortenix.debitcard.fragments.BaseCardFragment

class ConfirmCardPinFragment : BaseCardFragment(),
    View.OnClickListener, BaseDialog.DialogCloseListener<Any> {
    val TAG: String = ConfirmCardPinFragment::class.java.simpleName

    val args by navArgs<ConfirmCardPinFragmentArgs>()
    var _binding: FragmentConfirmCardPinBinding? = null
    /**
     * Throws if read while _binding is still null, that is, before onCreateView has assigned it.
     */
    internal val binding get() = _binding!!

    //Listeners
    val callback = object : OnBackPressedCallback(true) {
        // The callback is enabled from creation and registered in onViewCreated, so Back pops the
        // navigation stack instead of running the activity's default handling.
        override fun handleOnBackPressed() {
            findNavController().navigateUp()

        }
    }

    override fun onClick(view: View?) {
        val binding = _binding!!
        // Only the Next button is handled; clicks from any other view fall through and do nothing.
        when (view?.id) {
            binding.btnNext.id -> {
                showMPINDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_confirm_card_pin, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingViewId = R.id.btnNext
        // Each nested check advances missingViewId before its lookup. If, for example, pinView is
        // absent, the exception names pinView rather than btnNext or enter_description.
        val btnNext = view.findViewById<Button>(R.id.btnNext)
        if (btnNext != null) {
            missingViewId = R.id.enter_description
            val enter_description = view.findViewById<TextView>(R.id.enter_description)
            if (enter_description != null) {
                // This cast throws ClassCastException unless the inflated root is a LinearLayout;
                // the same root fills two slots of the binding.
                val root = view as LinearLayout
                missingViewId = R.id.pinView
                val pinView = view.findViewById<SharpPinView>(R.id.pinView)
                if (pinView != null) {
                    missingViewId = R.id.text_enter
                    val textEnter = view.findViewById<TextView>(R.id.text_enter)
                    if (textEnter != null) {
                        _binding = FragmentConfirmCardPinBinding(
                            root,
                            btnNext,
                            enter_description,
                            root,
                            pinView,
                            textEnter
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is dropped when the fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        setToolbarTitle(getString(R.string.change_debit_card_pin))
        binding.pinView.addTextChangedListener(PinTextWatcher(this))
        binding.btnNext.setOnClickListener(this)
        // Focus is requested 200 ms after setup rather than immediately.
        binding.pinView.postDelayed(
            {
                binding.pinView.requestFocus()
            }, 200
        )
        // reObserve on the view lifecycle: the observer shows the outcome, or the MPIN dialog again
        // for a retry.
        debitCardViewModel.changeMPINState.reObserve(viewLifecycleOwner, ConfirmCardPinFragmentResultObserver(this))
    }

    fun showMPINDialog() {
        // This is an exact, case-sensitive match; any other card status marks the request as not
        // unblocking the card.
        val isUnBlockDebitCard = args.debitcard.cardstatus.equals("TEMPORARY_BLOCK")
        baseCardFragmentListener?.showMpinDialog(
            getString(R.string.enter_mpin_to_change_card_pin),
            null,
            {
                // Runs when the dialog's confirm action fires. If generating the security params
                // fails, or changeDebitPinRequest is null so the check is not true, the progress
                // dialog is hidden and no request is sent.
                showProgressDialog()
                if (debitCardViewModel.changeDebitPinRequest?.generateSecurityParamsForActivity(
                        activity as BaseActivity
                    ) == true
                ) {
                    // These fields are set before the launch so the request carries the unblock
                    // flag and card number; the typed PIN and the value the dialog passed in go
                    // alongside it.
                    debitCardViewModel.changeDebitPinRequest?.isUnBlockDebitCard = isUnBlockDebitCard
                    debitCardViewModel.changeDebitPinRequest?.encryptedCardNumber =
                        args.debitcard.cardnumber
                    debitCardViewModel.launchChangeDebitCardPin(
                        debitCardViewModel.changeDebitPinRequest!!,
                        binding.pinView.text.toString(),
                        it
                    )
                } else hideProgressDialog()
            },
            NoOpAction,
            null
        )
    }


    /**
     * Returns RESULT_OK to the calling activity with the request's card type and a fixed ACTIVE
     * status.
     */
    override fun onPositiveAction(dialogAction: Any?) {
        val intent = Intent()
        intent.putExtra("cardType", debitCardViewModel.changeDebitPinRequest?.cardType)
        intent.putExtra("cardStatus", "ACTIVE")
        closeCurrentActivity(Activity.RESULT_OK, intent)
    }

    /**
     * A negative dismissal finishes with RESULT_CANCELED and no result data.
     */
    override fun onNegativeAction(dialogAction: Any?) {
        closeCurrentActivity(Activity.RESULT_CANCELED)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
