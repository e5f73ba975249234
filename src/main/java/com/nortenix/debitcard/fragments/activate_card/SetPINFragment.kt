/*
 * Runs the PIN step of card activation. It waits for a four-digit PIN, enables Next and hides the
 * keyboard once four characters are typed, and moves focus to the PIN field after a short delay.
 * PinBlockCallback copies the PIN and the navigation-argument card's number, expiry and type into
 * the fragment's activation request. It then navigates to confirmPIN with that request in the
 * bundle.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.nortenix.app.R
import com.nortenix.debit_card_management.databinding.FragmentSetPinBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCardActivateRequest
import java.util.Locale

class SetPINFragment : BaseCardFragment() {
    internal val args by navArgs<SetPINFragmentArgs>()
    internal var _binding: FragmentSetPinBinding? = null
    private val binding get() = _binding!!
    /**
     * One request object per fragment instance; PinBlockCallback overwrites its fields on every
     * call.
     */
    private val debitCardActivateRequest: DebitCardActivateRequest? = DebitCardActivateRequest()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSetPinBinding.inflate(inflater, container, false)
        setSoftInputModeToResize()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("Activate Card")
        binding.btnNext.setOnClickListener(SetPinCardNumberClickListener(this))
        binding.pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing the fourth digit enables Next and hides the keyboard. Deleting any digit
                // drops the length to 3, which disables Next again.
                if (binding.pinView.text.toString().length == 4) {
                    binding.btnNext.isEnabled = true
                    hideKeyboard(binding.pinView)
                } else {
                    binding.btnNext.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The 300 ms delay runs after the view is laid out. It reads _binding, so if the view is
        // destroyed first the callback does nothing instead of throwing.
        binding.pinView.postDelayed({
            _binding?.pinView?.requestFocus()
        }, 300)

    }

    private class SetPinNextClickListener(private val pinFragment: SetPINFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The typed PIN text is passed unchanged as the pin block.
            PinBlockCallback(pinFragment).invoke(pinFragment.binding.pinView.text.toString())
        }
    }

    internal class PinBlockCallback(private val pinFragment: SetPINFragment) :
        (String) -> Unit {
        override fun invoke(pinBlock: String) {
            pinFragment.debitCardActivateRequest?.debitCardPinBlock = pinBlock

            pinFragment.debitCardActivateRequest?.debitCardExpiry =
                pinFragment.args.debitcard.cardexpiry

            pinFragment.debitCardActivateRequest?.cardType =
                pinFragment.args.debitcard.cardtype?.uppercase(Locale.US)

            pinFragment.debitCardActivateRequest?.cardNumber =
                pinFragment.args.debitcard.cardnumber

            val navigatecard = R.id.confirmPIN
            // bundleOf throws IllegalArgumentException if the request's type cannot be stored in a
            // Bundle.
            val bundle = bundleOf(
                "debitCardActivateRequest" to pinFragment.debitCardActivateRequest
            )

            pinFragment.findNavController().navigate(navigatecard, bundle)
        }

    }



}
