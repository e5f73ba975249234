/*
 * Runs the first step of card activation, where the user enters the card number. The card comes
 * from the navigation arguments and is stored in the inherited debitCard field. A masked listener
 * formats the number as four groups of four digits and enables Next only when all 16 digits are
 * present. Next sends the digits without dashes, plus the card's type and expiry, to the
 * confirmCard destination. A text link fills in a fixed test number.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.nortenix.app.R
import com.nortenix.debit_card_management.databinding.FragmentEnterCardDetailsBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.redmadrobot.inputmask.MaskedTextChangedListener

class EnterCardDetailsFragment : BaseCardFragment() {

    private val args by navArgs<EnterCardDetailsFragmentArgs>()
    internal var _binding : FragmentEnterCardDetailsBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; used outside
     * that window it throws.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEnterCardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not kept alive while the
        // fragment lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before Next is clicked, because the Next listener reads debitCard's type and
        // expiry.
        debitCard = args.debitcard
        setToolbarTitle("Activate Card")
        // Each [0000] group accepts four digits and {-} inserts the dash, so "1234567890123456"
        // displays as "1234-5678-9012-3456". That is 19 characters, or 16 once the dashes are
        // stripped.
        val listener1 = MaskedTextChangedListener(
            "[0000]{-}[0000]{-}[0000]{-}[0000]",
            false,
            binding.etCardNumber,
            null,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Next is enabled only once all 16 digits are entered
                    binding.btnNext.isEnabled = binding.etCardNumber.text.toString()
                        .replace("-", "").length == 16
                }
            }
        )
        binding.etCardNumber.addTextChangedListener(listener1)
        // The same listener also handles focus changes, which the mask library uses to manage the
        // field's text on focus.
        binding.etCardNumber.onFocusChangeListener = listener1
        // Clearing the field runs the mask callback with empty text, so Next starts out disabled.
        binding.etCardNumber.setText("")
        binding.etCardNumber.requestFocus()
        binding.etCardNumber.requestLayout()
        binding.btnNext.setOnClickListener(EnterCardNextClickListener(this))

        binding.txtTestCardNo.setOnClickListener(EnterCardTestCardClickListener(this))
    }

    private class EnterCardNextClickListener(private val enterCardDetailsFragment: EnterCardDetailsFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Dashes are stripped so the next screen gets bare digits. cardType and cardExpiry are
            // null if debitCard is unset.
            val bundle = bundleOf(Pair("cardNumber" , enterCardDetailsFragment.binding.etCardNumber.text.toString().replace("-", "")),
            Pair("cardType",enterCardDetailsFragment.debitCard?.cardtype),
            Pair("cardExpiry",enterCardDetailsFragment.debitCard?.cardexpiry))
            enterCardDetailsFragment.findNavController().navigate(R.id.confirmCard, bundle)
        }
    }

    private class EnterCardTestCardClickListener(private val enterCardDetailsFragment: EnterCardDetailsFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Setting the text goes through the mask listener, which formats the value and enables
            // Next.
            enterCardDetailsFragment.binding.etCardNumber.setText("4895180000001983")

        }
    }

}
