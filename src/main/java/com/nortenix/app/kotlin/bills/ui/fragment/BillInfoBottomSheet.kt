/*
 * Runs a two-step bill lookup inside a full-height bottom sheet: a consumer-info step and an OTP
 * step, swapped into one container view by child fragment transactions. onViewCreated reads the
 * merchant, branch, label and pattern from the arguments before the first step is loaded. Each
 * step gets this sheet as its listener and calls back to switch to the other step or to close the
 * sheet, so the sheet alone decides which step is showing.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentBillInfoBottomSheetBinding

class BillInfoBottomSheet :
    BottomSheetDialogFragment(),
    EnterBillOTPFragment.EnterOTPBottomSheetListener,
    EnterConsumerInfoFragment.EnterConsumerInfoBottomSheetListener {
    private var _binding: FragmentBillInfoBottomSheetBinding? = null
    private val binding get() = _binding!!
    /**
     * These four fields are assigned only in onViewCreated from the arguments, and both load
     * methods read them, so neither may run before that point.
     */
    private lateinit var merchantId: String
    private lateinit var branchId: String
    private lateinit var consumerNumberRegex: String
    private lateinit var consumerNumberLabel: String

    fun loadEnterConsumerInfoFragment() {
        val childFragmentTransaction = childFragmentManager.beginTransaction()
        // replace drops whichever step fills the container, so going back to consumer info builds
        // a fresh fragment rather than returning to the earlier one.
        childFragmentTransaction.replace(
            binding.billInfoBottomSheet.id,
            EnterConsumerInfoFragment.getInstance(
                merchantId,
                branchId,
                consumerNumberLabel,
                consumerNumberRegex,
                this,
            ),
        )
        childFragmentTransaction.commit()
    }

    fun loadEnterOTPFragment(
        consumerNumber: String,
        otpLength: Int,
    ) {
        val childFragmentTransaction = childFragmentManager.beginTransaction()
        childFragmentTransaction.replace(
            binding.billInfoBottomSheet.id,
            EnterBillOTPFragment.getInstance(
                merchantId,
                branchId,
                consumerNumber,
                otpLength,
                this,
            ),
        )
        childFragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetShowStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentBillInfoBottomSheetBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            merchantId = getString(MERCHANT_ID).orEmpty()
            branchId = getString(BRANCH_ID).orEmpty()
            // A missing label or pattern falls back to a fixed default, and missing ids become
            // empty strings; the default pattern allows letters, digits, spaces and hyphens, 1 to
            // 100 of them.
            consumerNumberLabel = getString(CONSUMER_NUMBER_LABEL) ?: "Customer Number"
            consumerNumberRegex = getString(CONSUMER_NUMBER_REGEX) ?: "[A-Za-z0-9 -]{1,100}$"
        }
        // The consumer-info step is loaded only on first creation; after recreation the child
        // fragment manager has already restored whichever step was showing, and loading here would
        // reset it to the first step.
        if (savedInstanceState == null) {
            loadEnterConsumerInfoFragment()
        } else {
            // A restored step comes back without its listener, which is not in its arguments.
            when (val step = childFragmentManager.findFragmentById(binding.billInfoBottomSheet.id)) {
                is EnterConsumerInfoFragment -> step.listener = this
                is EnterBillOTPFragment -> step.listener = this
            }
        }
    }

    /**
     * A step calls this to end the flow, and dismissing the sheet removes the child step with it.
     */
    override fun onDismiss() {
        dismiss()
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int,
    ) {
        // Show the sheet fully expanded
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material dialog's sheet container; setting STATE_EXPANDED
            // opens it fully instead of at its collapsed peek height.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onShowEnterConsumerInfoFragment() {
        loadEnterConsumerInfoFragment()
    }

    override fun onShowEnterOTPFragment(
        consumerNumber: String?,
        otpLength: Int,
    ) {
        // A null consumer number from the step is passed on as an empty string.
        loadEnterOTPFragment(consumerNumber.orEmpty(), otpLength)
    }

    companion object {
        private var instance: BillInfoBottomSheet? = null
        const val MERCHANT_ID = "merchant_id"
        const val BRANCH_ID = "branch_id"
        const val CONSUMER_NUMBER_LABEL = "consumer_number_label"
        const val CONSUMER_NUMBER_REGEX = "consumer_number_regex"

        /**
         * The four values go into the arguments bundle, which the framework keeps across
         * recreation, and onViewCreated reads them back under these keys.
         */
        fun getInstance(
            merchantId: String,
            branchId: String,
            consumerNumberLabel: String,
            consumerNumberRegex: String,
        ): BillInfoBottomSheet {
            // Every call builds a fresh sheet; an earlier instance
            // is never reused.
            val instance = BillInfoBottomSheet()
            instance?.apply {
                arguments =
                    Bundle().apply {
                        putString(MERCHANT_ID, merchantId)
                        putString(BRANCH_ID, branchId)
                        putString(CONSUMER_NUMBER_LABEL, consumerNumberLabel)
                        putString(CONSUMER_NUMBER_REGEX, consumerNumberRegex)
                    }
            }
            return instance!!
        }
    }
}
