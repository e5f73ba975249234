/*
 * Saves a biller subscription, with an optional alias, from a fully expanded bottom sheet. The
 * PaymentRequest arrives serialized in the arguments and supplies the branch id and reference
 * number when Save is pressed. Save checks the alias length, calls the shared BillsDueViewModel
 * and observes its result. On success it shows a toast, closes the sheet and opens manage-billers;
 * on failure it shows an error dialog through the host activity. Koin's sharedViewModel makes both
 * view models the host activity's instances rather than ones owned by this sheet.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nortenix.app.R
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.databinding.FragmentBillSubscribeBottomSheetBinding
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BillSubscribeBottomSheet : BottomSheetDialogFragment() {
    private var _binding: FragmentBillSubscribeBottomSheetBinding? = null
    private val binding get() = _binding!!
    var paymentRequest: PaymentRequest? = null
    internal val chatBotViewModel: ChatBotViewModel by sharedViewModel()
    internal val billsDueViewModel: BillsDueViewModel by sharedViewModel()

    /**
     * Counts the characters in the alias field: 30 passes and 31 fails, and an empty alias is
     * accepted because 0 is within the limit.
     */
    private fun isValidAlias(): Boolean {
        return binding.etAlias.length() <= 30
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetShowStyle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so binding may only be read while the view exists.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_bill_subscribe_bottom_sheet, container, false)
        _binding = FragmentBillSubscribeBottomSheetBinding.bind(view)
        return binding.rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // getInstance always stores this key; without it the non-null cast throws.
            paymentRequest = getSerializable(ARGS_LIST) as PaymentRequest
        }
        // Clears the typed alias whenever the dialog is dismissed, then hands the dismissal on to
        // DialogFragment (whose own listener this one replaces) so the sheet is removed.
        dialog?.setOnDismissListener {
            binding.etAlias.setText("")
            onDismiss(it)
        }
        setListeners()
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int,
    ) {
        // Show the sheet fully expanded
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            // Opens the Material sheet container fully instead of at its collapsed peek height
            // when the dialog first shows.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setListeners() {
        binding.btnSave.setOnClickListener {
            if (isValidAlias()) {
                (activity as? BillsDueMainActivity)?.showProgressDialog()
                // Sends the domain-qualified branch id, the reference number, true as the third
                // argument, and the typed alias. Both paymentRequest and its referenceNumber must
                // be non-null, or the !! throws before any request is made.
                billsDueViewModel.subUnSubMerchantBill(
                    ChatHelper.attachDomain(paymentRequest?.branchId),
                    paymentRequest?.referenceNumber!!,
                    true,
                    binding.etAlias.text.toString(),
                ).reObserve(
                    this,
                    Observer { result ->
                        (activity as? BillsDueMainActivity)?.hideProgressDialog()
                        // The alias is cleared on both outcomes, so after a failed attempt it must
                        // be typed again.
                        binding.etAlias.setText("")
                        // Both must hold: a successful result whose data is false or null still
                        // goes to the error branch.
                        if (result.success && result.data == true) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.biller_subscribed),
                                Toast.LENGTH_LONG,
                            ).show()
                            // Closes the sheet, then follows the nav action from this sheet to the
                            // manage-billers destination.
                            dismiss()
                            findNavController().navigate(
                                R.id.action_subscribeBottomSheet_to_manageBillers,
                            )
                        } else {
                            (activity as? BillsDueMainActivity)?.showErrorDialog(
                                message = result.errorMessage,
                            )
                        }
                    },
                )
            } else {
                (activity as? BillsDueMainActivity)?.showErrorDialog(
                    message = getString(R.string.valid_alias),
                )
            }
        }
    }

    /**
     * Lets a BaseDialog report which button was pressed: the positive action closes the sheet and
     * goes back one destination, and the negative action does nothing.
     */
    val dialogCloseListener =
        object : BaseDialog.DialogCloseListener<Any?> {
            override fun onNegativeAction(value: Any?) {
            }

            override fun onPositiveAction(value: Any?) {
                dismiss()
                findNavController().navigateUp()
            }
        }

    companion object {
        const val ARGS_LIST = "args_list"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment BillSubscribeBottomSheet.
         */
        fun getInstance(paymentRequest: PaymentRequest): BillSubscribeBottomSheet {
            // The request travels in the arguments bundle, which survives recreation, and
            // onViewCreated reads it back under ARGS_LIST.
            return BillSubscribeBottomSheet().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(ARGS_LIST, paymentRequest)
                    }
            }
        }
    }
}
