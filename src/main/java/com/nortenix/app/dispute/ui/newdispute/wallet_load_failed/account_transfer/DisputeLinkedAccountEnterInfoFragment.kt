/*
 * Collects the transaction date and amount for a wallet-load-failed dispute about a transfer from
 * a linked account. onViewCreated copies the dispute type from the navigation arguments into the
 * shared view model and keeps a typed reference to it. It also sets up a date picker bounded by
 * trusted time, and attaches text watchers that re-run validate(). onDateSet writes the chosen
 * date into disputeType and range-checks it into isTransactionDateValid. The Next button is
 * enabled only when that flag holds and the amount is usable; its click is delegated to a separate
 * listener that receives this fragment.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentDisputeEnterInfoLinkedAccountBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.widgets.DatePickerFragmentChipIn
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.MyTrueTimeRx
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DisputeLinkedAccountEnterInfoFragment : BaseDisputeFragment(), DatePickerDialog.OnDateSetListener {

    internal var datePicker: DatePickerFragmentChipIn? = null

    private val args: DisputeLinkedAccountEnterInfoFragmentArgs by navArgs()
    internal val disputeViewModel: DisputeViewModel by sharedViewModel()

    private var _binding: FragmentDisputeEnterInfoLinkedAccountBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    internal val binding get() = _binding!!

    internal var disputeType: UIDisputeType.WLFTransferLinkedAccount? = null

    /**
     * Written only by onDateSet, so Next stays disabled until a picked date passes both range
     * checks.
     */
    private var isTransactionDateValid = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentDisputeEnterInfoLinkedAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        // The picker's month is zero-based, so day 5, monthOfYear 2 and year Y become "5-3-Y".
        val dedDate = "$dayOfMonth-${monthOfYear + 1}-$year"

        binding.etTransactionDate.setText(CommonUtils.getFormattedDate(dedDate))

        // Only year, month and day are replaced, so the stored transactionDate keeps the current
        // time of day.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, monthOfYear)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val myDate = cal.time

        disputeType?.transactionDate = myDate
        // Parsing the built string back gives midnight of the picked day; a day picked as today
        // therefore never counts as after now.
        val simpleDateFormat = SimpleDateFormat("d-MM-yyyy", Locale.US)
        val dEDate = simpleDateFormat.parse(dedDate)
        if (dEDate != null) {
            // A date earlier than Helper's dispute-period start is rejected, and the message is
            // given the literal "60".
            if (dEDate.before(Helper.getTransactionDisputePeriod().time)) {
                isTransactionDateValid = false
                binding.lytTransactionDateEditText.error = getString(R.string.error_trx_before_allowed_dispute_date, "60")
                binding.btnNext.isEnabled = false
            } else if (dEDate > MyTrueTimeRx.now()) {
                isTransactionDateValid = false
                binding.lytTransactionDateEditText.error = getString(R.string.error_trx_after_current_date)
                binding.btnNext.isEnabled = false
            } else {
                isTransactionDateValid = true
                binding.lytTransactionDateEditText.error = null
                // Repeats validate's amount rule, so Next turns on only when the amount is also
                // usable; otherwise the button keeps its state.
                if (binding.etAmount.text.toString().replace(",", "").isNotEmpty() && binding.etAmount.text.toString().replace(",", "") != "0") {
                    binding.btnNext.isEnabled = true
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the cast below, which throws if the argument is any other UIDisputeType.
        disputeViewModel.disputeType = args.disputeType

        disputeType = disputeViewModel.disputeType as UIDisputeType.WLFTransferLinkedAccount

        val minDate = Calendar.getInstance()
        minDate.timeInMillis = MyTrueTimeRx.now().time
        // Both picker bounds come from MyTrueTimeRx rather than the device clock, so the window
        // runs from 60 days back to now.
        minDate.add(Calendar.DATE, -60) //max dispute period is 60 days
        val maxDate = Calendar.getInstance()
        maxDate.timeInMillis = MyTrueTimeRx.now().time
        val minDateRange = minDate.time
        val maxDateRange = maxDate.time

        val currentDate = maxDate.time

        datePicker = DatePickerFragmentChipIn()
        datePicker?.dateSetListener = this
        datePicker?.currentDate = currentDate
        datePicker?.maxDate = maxDateRange
        datePicker?.minDate = minDateRange

        // Disables Next at start, since no date has been validated yet.
        validate()

        binding.etTransactionDate.setOnClickListener {
            // Checking both isAdded and the tag stops rapid taps from adding a second dialog
            // before the first is attached.
            if (datePicker?.isAdded != true && childFragmentManager.findFragmentByTag("datePicker") == null) {
                datePicker?.showNow(childFragmentManager, "datePicker")
            }
        }
        binding.btnNext.setOnClickListener(DisputeLinkedAccountEnterInfoNextClickListener(this))

        // A null transformation method shows the typed amount as is, with no masking.
        binding.etAmount.setTransformationMethod(null)
        binding.etAmount.addTextChangedListener( object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validate()
            }

        })

        binding.etBankTransactionID.addTextChangedListener( object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The bank transaction ID is not part of the rule, so editing it only re-applies
                // the amount and date checks.
                validate()
            }

        })
    }

    /**
     * Commas are removed before comparing, so "1,000" enables Next, while "" or the exact string
     * "0" disables it.
     */
    fun validate() {
        binding.btnNext.isEnabled =
            ((binding.etAmount.text.toString().replace(",", "").isNotEmpty())
                    && (binding.etAmount.text.toString().replace(",", "") != "0")
                    && isTransactionDateValid)
    }

    /**
     * Connectivity changes have no effect on this form.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }
}
