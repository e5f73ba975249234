/*
 * Collects the transaction date and amount for an other-type dispute, checks them, and passes the
 * dispute on to the next details screen. onViewCreated copies the navigation argument into the
 * shared view model and builds a date picker limited to the last 60 days. Picking a date runs
 * onDateSet, which stores and range-checks it, while the amount watcher stores the amount and
 * toggles Next. Both paths share isTransactionDateValid, so Next is enabled only when the date
 * passed its checks and the amount, without commas, is neither empty nor "0".
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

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
import com.nortenix.app.databinding.FragmentDisputeOtherAddDetailsBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.widgets.DatePickerFragmentChipIn
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.MyTrueTimeRx
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OtherDisputeAddDetailsFragment :
    BaseDisputeFragment(),
    View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    private val disputeViewModel: DisputeViewModel by sharedViewModel()
    private var _binding: FragmentDisputeOtherAddDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val args: OtherDisputeAddDetailsFragmentArgs by navArgs()
    private var datePicker: DatePickerFragmentChipIn? = null
    private var disputeType: UIDisputeType.OtherDispute? = null

    /**
     * Set by onDateSet and by the restore check in onViewCreated, and read by the amount watcher,
     * so each path can gate Next on the other's state.
     */
    private var isTransactionDateValid: Boolean = false
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            binding.btnNext.id -> {
                clearAttachments(disputeViewModel.disputeType as UIDisputeType.OtherDispute)
                (disputeViewModel.disputeType as UIDisputeType.OtherDispute).amount =
                    binding.etAmount.text.toString().replace(",", "")

                findNavController().navigate(
                    OtherDisputeAddDetailsFragmentDirections.actionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment(
                        disputeViewModel.disputeType as UIDisputeType
                    )
                )
            }

            binding.etTransactionDate.id -> {

                val myCalendar: Calendar = Calendar.getInstance() // creates calendar
                // An existing field value is parsed with the pattern dd-MM-yyyy so the picker
                // reopens on that day instead of today.
                if (binding.etTransactionDate.text?.isNotEmpty() == true)
                    datePicker?.setCurrentDate(
                        CommonUtils.parseDate(binding.etTransactionDate.text.toString(), "dd-MM-yyyy")
                    )

                // Repeated taps don't add a second dialog while one is showing; before
                // onViewCreated datePicker is null and nothing is shown.
                if (datePicker?.isAdded != true) {
                    datePicker?.showNow(childFragmentManager, "date_picker_begin")
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation argument replaces whatever dispute type the shared view model held, each
        // time the view is created.
        disputeViewModel.disputeType = args.disputeType
        disputeType = disputeViewModel.disputeType as? UIDisputeType.OtherDispute

        // Earliest selectable date: 60 days before now
        val myCalendarBeginDate: Calendar = Calendar.getInstance() // creates calendar
        myCalendarBeginDate.timeInMillis = MyTrueTimeRx.now().time
        // With now on 15 March of a non-leap year, the lower bound becomes 14 January.
        myCalendarBeginDate.add(Calendar.DAY_OF_MONTH, -60)

        val myCalendarEndDate: Calendar = Calendar.getInstance() // creates calendar
        myCalendarEndDate.timeInMillis = MyTrueTimeRx.now().time
        val maxDate = myCalendarEndDate.time
        val minDate = myCalendarBeginDate.time
        // The picker opens on today, which is also its upper bound.
        val currentDate = myCalendarEndDate.time
        datePicker = DatePickerFragmentChipIn().apply {
            dateSetListener = this@OtherDisputeAddDetailsFragment
            this.currentDate = currentDate
            this.maxDate = maxDate
            this.minDate = minDate

        }
        binding.etTransactionDate.setOnClickListener(this@OtherDisputeAddDetailsFragment)
        binding.btnNext.setOnClickListener(this@OtherDisputeAddDetailsFragment)

        binding.etAmount.transformationMethod = null
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Only the exact text "0" counts as zero, so "00" or "0.00" still enable the
                // button once the date is valid.
                binding.btnNext.isEnabled =
                    (binding.etAmount.text.toString().replace(",", "").isNotEmpty() &&
                        binding.etAmount.text.toString().replace(",", "") != "0" && isTransactionDateValid)

                (disputeViewModel.disputeType as UIDisputeType.OtherDispute).amount =
                    binding.etAmount.text.toString().replace(",", "")
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        // A date set earlier is treated as valid without re-running the range checks in onDateSet.
        if ((disputeViewModel.disputeType as UIDisputeType.OtherDispute).transactionDate != null) {
            isTransactionDateValid = true
        }

        if ((disputeViewModel.disputeType as UIDisputeType.OtherDispute).amount != null) {

            // Only the presence of an amount is checked here, not its value.
            binding.btnNext.isEnabled = isTransactionDateValid

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDisputeOtherAddDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDateSet(view: DatePicker?, selectedYear: Int, selectedMonth: Int, dayOfMonth: Int) {

        // selectedMonth is zero-based, so day 7 with month index 0 gives "7-1-" followed by the
        // year.
        val date = "$dayOfMonth-${selectedMonth + 1}-$selectedYear"

        binding.etTransactionDate.setText(CommonUtils.getFormattedDate(date))
        val myCalendar = Calendar.getInstance() // creates calendar
        myCalendar.set(Calendar.YEAR, selectedYear)
        myCalendar.set(Calendar.MONTH, selectedMonth)
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // The date is stored on the dispute before the range checks below, so a rejected date
        // stays stored.
        disputeType?.transactionDate = myCalendar.time

        // The single d and MM letters still parse the unpadded day and month built above, since
        // numeric fields accept any digit count.
        val dateFormatter = SimpleDateFormat("d-MM-yyyy", Locale.US)
        val transactionDate = dateFormatter.parse(date)

        if (transactionDate != null) {

            // Dates earlier than the Helper dispute limit are rejected, the error text receiving
            // "60" as its day count.
            if (transactionDate.before(Helper.getTransactionDisputePeriod().time)) {
                isTransactionDateValid = false
                binding.lytTransactionDateEditText.error =
                    getString(R.string.error_trx_before_allowed_dispute_date, "60")
                binding.btnNext.isEnabled = false
                return
            } else if (transactionDate > MyTrueTimeRx.now()) {
                isTransactionDateValid = false
                binding.lytTransactionDateEditText.error =
                    getString(R.string.error_trx_after_current_date)
                binding.btnNext.isEnabled = false
                return
            }
            isTransactionDateValid = true
            binding.lytTransactionDateEditText.error = null
            // Next is switched on only with a usable amount; otherwise its current state is left
            // as is.
            if (binding.etAmount.text.toString().replace(",", "")
                    .isNotEmpty() && binding.etAmount.text.toString().replace(",", "") != "0"
            ) binding.btnNext.isEnabled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
