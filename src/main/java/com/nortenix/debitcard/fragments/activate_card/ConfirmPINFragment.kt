/*
 * Runs the PIN confirmation step of card activation, using an activation request read from the
 * fragment arguments. Once exactly four digits are entered, Next starts showMPINDialog. That
 * method stores a pin block on the request, generates security params and fetches the card number,
 * passing the result to ConfirmPinResultObserver. The other classes in this package mutate the
 * same debitCardActivateRequest, and activation results reach ConfirmPinActivateObserver.
 */
package com.nortenix.debitcard.fragments.activate_card

import com.nortenix.common.reObserve

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.model.Result
import com.nortenix.debit_card_management.databinding.FragmentConfirmPinBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCardActivateRequest
import com.nortenix.debitcard.model.GetCardsInfoRequest

class ConfirmPINFragment : BaseCardFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    var _binding: FragmentConfirmPinBinding? = null
    val binding get() = _binding!!
    /**
     * Stays null when the arguments carry no request, so the ?. calls below then skip their work.
     */
    var debitCardActivateRequest: DebitCardActivateRequest? = null

    /**
     * Back navigates up within the nav graph instead of finishing the activity.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmPinBinding.inflate(inflater, container, false)
        setSoftInputModeToResize()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        arguments?.let {
            debitCardActivateRequest = it.getParcelable("debitCardActivateRequest")
        }
        setToolbarTitle("Activate Card")
        binding.btnNext.setOnClickListener {
            showMPINDialog()
        }
        binding.pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Next is enabled only at exactly four characters, so deleting one digit from four
                // disables it again.
                if (binding.pinView.text.toString().length == 4) {
                    binding.btnNext.isEnabled = true
                    hideKeyboard(binding.pinView)
                } else {
                    binding.btnNext.isEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.pinView.postDelayed({
            // The 300 ms delay can outlive the view, so a null binding aborts the focus request.
            val pinView = _binding?.pinView ?: return@postDelayed
            pinView.requestFocus()
            showKeyboard(pinView)
        }, 300)
        // Activation results are observed for this view's lifetime.
        debitCardViewModel._activateDebitCardState.reObserve(viewLifecycleOwner, ConfirmPinActivateObserver(this))
    }

    fun showMPINDialog() {
        // If baseCardFragmentListener is null, pressing Next does nothing.
        baseCardFragmentListener?.generatePinBlock({ pinBlock ->
            debitCardActivateRequest?.pinBlock = pinBlock
            // If the request is null or the security params fail, the flow stops without a
            // progress dialog.
            if (debitCardActivateRequest?.generateSecurityParamsForActivity(activity as BaseActivity) == true) {
                val getCardsInfoRequest = GetCardsInfoRequest()
                getCardsInfoRequest.encryptedCardNumber = debitCardActivateRequest?.cardNumber
                // The progress dialog stays up until a later step hides it; PinConfirmHandler
                // hides it on mismatch.
                showProgressDialog()
                debitCardViewModel.getDebitCardNumber(getCardsInfoRequest)
                    .reObserve(viewLifecycleOwner, ConfirmPinResultObserver(this))
            }
        }, null, "", {
            hideKeyboard(view)
        })
    }
}
