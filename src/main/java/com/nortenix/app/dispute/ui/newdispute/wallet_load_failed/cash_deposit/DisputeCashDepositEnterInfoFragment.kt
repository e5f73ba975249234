/*
 * Collects the transaction date, branch name, deposit slip number and amount for a cash-deposit
 * wallet-load dispute, writing each edit into the WLFCashDeposit object held by DisputeViewModel.
 * onViewCreated takes the dispute type from the navigation args, fills fields from values already
 * stored there, sets the date picker's bounds and attaches text watchers. Each text watcher calls
 * validate, while onDateSet sets the date error and the Next button itself. The binding is usable
 * only between onCreateView and onDestroyView.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.navigation.fragment.navArgs

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentDisputeWlfInputTransactionInfoBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.widgets.DatePickerFragmentChipIn
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.MyTrueTimeRx

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DisputeCashDepositEnterInfoFragment : BaseDisputeFragment(),
    DatePickerDialog.OnDateSetListener {

    internal var datePicker: DatePickerFragmentChipIn? = null
    private var _binding: FragmentDisputeWlfInputTransactionInfoBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to the activity, so the same dispute state is seen by other fragments of that
     * activity.
     */
    internal val disputeViewModel: DisputeViewModel by sharedViewModel(from = { requireActivity() })
    /**
     * Null when the passed dispute type is not WLFCashDeposit; every write through ?. is then
     * skipped.
     */
    private var disputeType: UIDisputeType.WLFCashDeposit? = null
    private val args: DisputeCashDepositEnterInfoFragmentArgs by navArgs()
    /**
     * onDateSet sets this, and the autofill checks a stored date against the same bounds.
     */
    private var isTransactionDateValid = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDisputeWlfInputTransactionInfoBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, so month 0 and day 5 become "5-1-<year>".
        val date = "$day-${(month + 1)}-$year"
        binding.etTransactionDate.setText(CommonUtils.getFormattedDate(date))
        // Only year, month and day are replaced, so the stored date keeps the current time of day.
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, day)
        disputeType?.transactionDate = c.time

        // The string is unpadded, so this pattern parses it back to a midnight Date for the bound
        // checks.
        val sdf = SimpleDateFormat("d-MM-yyyy", Locale.US)
        val selectedTransactionDate: Date = sdf.parse(date) ?: return
        // The error text says 60 days, matching the picker's minimum of 60 days before
        // MyTrueTimeRx.now().
        isTransactionDateValid = if (selectedTransactionDate.before(Helper.getTransactionDisputePeriod().time)) {
            binding.lytTransactionDateEditText.error =
                getString(R.string.error_trx_before_allowed_dispute_date, "60")
            binding.btnNext.isEnabled = false
            false
        } else if (selectedTransactionDate > MyTrueTimeRx.now()) {
            binding.lytTransactionDateEditText.error = getString(R.string.error_trx_after_current_date)
            binding.btnNext.isEnabled = false
            false
        } else {
            binding.lytTransactionDateEditText.error = null
            // A valid date enables Next only if the other fields also pass; otherwise the button
            // keeps its current state. After commas are removed the amount needs at least two
            // characters, so "5" fails and "50" passes.
            if(binding.etDepositAmount.text.toString().replace(",", "").length >= 2
                && binding.etBranchName.text.toString().trim().isNotEmpty()
                && binding.etSlipNumber.text.toString().trim().isNotEmpty()){
                binding.btnNext.isEnabled = true
            }
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // update dispute type with passed value
        disputeViewModel.disputeType = args.disputeType
        // The cast yields null for any other dispute type.
        disputeType = disputeViewModel.disputeType as? UIDisputeType.WLFCashDeposit

        // Autofill branch name
        disputeType?.bankBranch?.let {
            binding.etBranchName.setText(it)
        }

        // Autofill transaction date
        disputeType?.transactionDate?.let {
            val date = CommonUtils.formatDate(it, "dd MMM yyyy")
            binding.etTransactionDate.setText(date)
            // Checks the stored Date, time of day included, against the same bounds that onDateSet
            // uses.
            isTransactionDateValid = !it.before(Helper.getTransactionDisputePeriod().time)
                    && !it.after(MyTrueTimeRx.now())
        }

        // Autofill slip number
        disputeType?.depositSlipNumber?.let {
            binding.etSlipNumber.setText(it)
        }

        // Autofill deposit amount
        disputeType?.depositAmount?.let {
            // Shown as a Double, so a whole amount such as 1500 appears as "1500.0".
            val depositAmount = it.toDouble()
            binding.etDepositAmount.setText(depositAmount.toString())
        }

        // Limits the picker to the range from 60 days before the MyTrueTimeRx time up to that
        // time; the picker opens on today.
        val minDate = Calendar.getInstance()
        minDate.timeInMillis = MyTrueTimeRx.now().time
        minDate.add(Calendar.DAY_OF_MONTH, -60)

        val maxDate = Calendar.getInstance()
        maxDate.timeInMillis = MyTrueTimeRx.now().time

        datePicker = DatePickerFragmentChipIn().apply {
            dateSetListener = this@DisputeCashDepositEnterInfoFragment
            currentDate = maxDate.time
            this.maxDate = maxDate.time
            this.minDate = minDate.time
        }

        // Runs after autofill so Next reflects the restored values; the fields were filled before
        // any watcher was attached, so no watcher fired.
        validate()

        // These listeners take the fragment itself, which is why binding, datePicker and
        // disputeViewModel are internal.
        binding.btnNext.setOnClickListener(DisputeCashDepositEnterInfoFragmentEvidenceClickListener(this))
        binding.etTransactionDate.setOnClickListener(DisputeCashDepositEnterInfoFragmentDateClickListener(this))
        binding.etBranchName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores the whole untrimmed text on every change.
                disputeType?.bankBranch = s.toString()
                validate()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.etSlipNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                disputeType?.depositSlipNumber = s.toString()
                validate()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // Shows the typed characters as they are, with no transformation applied.
        binding.etDepositAmount.transformationMethod = null

        // process amount entered
        binding.etDepositAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or unparsable text leaves the previously stored amount unchanged, though
                // validate still disables Next.
                if (s.toString().isNotEmpty()) {
                    s.toString().replace(",", "").toDoubleOrNull()?.let { disputeType?.depositAmount = it }
                }
                validate()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun validate() {
        // Next needs a date, a non-blank branch, a non-blank slip number, an amount of at least
        // two characters without commas, and a date inside the allowed range.
        binding.btnNext.isEnabled = binding.etTransactionDate.text.toString().isNotEmpty()
                && binding.etBranchName.text.toString().trim().isNotEmpty()
                && binding.etSlipNumber.text.toString().trim().isNotEmpty()
                && binding.etDepositAmount.text.toString().replace(",", "").length >= 2 && isTransactionDateValid
    }

    /**
     * Connectivity changes have no effect on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {}
}
