/*
 * Fragment screen for entering a new debit card PIN. A PinTextWatcher watches the PIN field, and
 * Next button clicks reach onClick. onClick shows a progress dialog and builds a
 * GetCardsInfoRequest carrying the card number from the navigation args. Back on the main thread,
 * it generates security params and then asks the view model to generate a PIN block from the
 * entered text. Results return through _pinBlockState, which NewCardPinFragmentResultObserver
 * watches with this fragment.
 */
package com.nortenix.debitcard.fragments.change_pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.databinding.FragmentNewCardPinBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.GetCardsInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewCardPinFragment: BaseCardFragment(), View.OnClickListener {

    internal val TAG = NewCardPinFragment::class.java.simpleName
    private var _binding: FragmentNewCardPinBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView, because _binding is
     * null there.
     */
    val binding: FragmentNewCardPinBinding get() = _binding!!
    internal val args: NewCardPinFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewCardPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("Change Debit Card PIN")
        binding.pinView.addTextChangedListener(PinTextWatcher(this))
        binding.btnNext.setOnClickListener(this)
        // Give the PIN field focus once the view has settled
        binding.pinView.postDelayed({ _binding?.pinView?.requestFocus() }, 200)
        debitCardViewModel._pinBlockState.reObserve(this, NewCardPinFragmentResultObserver(this))
    }

    override fun onClick(v: View?) {
        when(v?.id){
            binding.btnNext.id ->{
                showProgressDialog()
                lifecycleScope.launch (Dispatchers.IO)
                {
                    val request = GetCardsInfoRequest()
                    request.encryptedCardNumber = args.debitcard.cardnumber
                    // requireActivity and the binding are used here, so this part switches back to
                    // the main thread.
                    withContext(Dispatchers.Main)
                    {
                        // If security params cannot be generated, the dialog is hidden and no PIN
                        // block job starts.
                        if(request.generateSecurityParamsForActivity(requireActivity() as BaseActivity)){
                            debitCardViewModel.launchGeneratePinBlockJob(request, binding.pinView.text.toString())
                        } else hideProgressDialog()
                    }
                }
            }
        }
    }
}
