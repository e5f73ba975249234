/*
 * Lets the user enter a CNIC issue date and an expiry date, or tick lifetime, and submit them with
 * an MPIN. Every date edit or lifetime toggle re-runs hasFocusOrClick, which parses both fields as
 * dd.MM.yyyy, compares them with issueDateCalendar and expiryCalendar, and enables Continue only
 * when both pass. Continue validates again and opens the MPIN dialog through showMpinDialog. The
 * entered MPIN reaches callUpdateCnicApi, which builds an UpdateCnicRequest and hands it to the
 * view model, whose updateCNIC result is observed from onCreate. binding is lateinit, so the
 * listeners and the companion methods all depend on onCreate having run.
 */
package com.nortenix.app.payment.updatecnic

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import com.jalravo.classicmaterialtimepicker.fragment.DatePickerFragment
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.databinding.ActivityUpdateCnicBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel
import com.nortenix.app.payment.repository.update_cnic.UpdateCnicRequest
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonUtils
import lookup.StringLookup
import java.util.Calendar

/**
 * One instance is the click, check-change and text listener for every form widget, and onClick
 * tells the widgets apart by view id.
 */
class UpdateCNICActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, TextWatcher {
    /**
     * The form: the issue and expiry fields open their date pickers, the lifetime box stands for an
     * expiry, and Continue asks for the MPIN, then sends the update; its outcome comes through the
     * view model's updateCNIC.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before any listener is registered, because every handler and
        // callUpdateCnicApi read it.
        binding = ActivityUpdateCnicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.apply {
            setTitle("Update CNIC")
            showBackButton(true)
            // The toolbar's back arrow calls onBackClick, which forwards to onBackPressed.
            backClickDelegate = this@UpdateCNICActivity
        }
        binding.cnicIssue.setOnClickListener(this)
        binding.cnicExpiry.setOnClickListener(this)
        // Both date fields share this watcher, so a change to either one re-validates both dates.
        binding.cnicIssue.addTextChangedListener(this)
        binding.cnicExpiry.addTextChangedListener(this)
        binding.chkCNICLifetime.setOnCheckedChangeListener(this)
        binding.btnContinue.setOnClickListener(this)
        // Continue starts disabled and is re-enabled only from onTextChanged or onCheckedChanged,
        // once hasFocusOrClick passes.
        binding.btnContinue.isEnabled = false
        viewModel.updateCNIC.observe(this, UpdateCNICActivityObserver(this))
    }
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUpdateCnicBinding
    /**
     * Koin resolves the view model lazily, on first access. The CNIC update call lives in the
     * enable-wallet view model (updateCNIC, LaunchUpdateCnicAction).
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel by lazy(SpecialViewModelLambda(this, null, null) as () -> EnableWalletViewModel)
    private var expiryDateCalendar: DatePickerFragment? = null
    private var issueDatePicker: DatePickerFragment? = null

    /**
     * This is the upper bound for the issue date and the date the issue picker opens on. It is
     * computed once, at construction.
     */
    private val issueDateCalendar: Calendar
    /**
     * This is the lower bound for the expiry date in checkCNICExpiryDate and the date the expiry
     * picker opens on. It is also fixed at construction.
     */
    private val expiryCalendar: Calendar

    // The calendar field ids are chosen from StringLookup values at runtime.
    init {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 0)
        val hourLookup = StringLookup.get(107)
        val hourField = if (hourLookup >= 0) {
            if (hourLookup != 0) -1 else 11
        } else {
            59
        }
        // Each chosen field is set to 0. The same four field ids are reused on expiryCalendar
        // below, so both bounds are trimmed the same way.
        calendar.set(hourField, 0)
        val minuteLookup = StringLookup.get(108)
        val minuteField = if (minuteLookup >= 0) {
            if (minuteLookup != 0) 173 else 141
        } else {
            12
        }
        calendar.set(minuteField, 0)
        val secondLookup = StringLookup.get(109)
        val secondField = if (secondLookup >= 0) {
            if (secondLookup != 0) 92 else 13
        } else {
            -13
        }
        calendar.set(secondField, 0)
        val millisecondLookup = StringLookup.get(110)
        val millisecondField = if (millisecondLookup >= 0) {
            if (millisecondLookup != 0) 769 else 14
        } else {
            1039
        }
        calendar.set(millisecondField, 0)
        issueDateCalendar = calendar

        // This is a separate instance, so the two add calls below do not shift issueDateCalendar.
        expiryCalendar = Calendar.getInstance().apply {
            val monthLookup = StringLookup.get(111)
            // Two fields, each picked by a lookup, are advanced by 1 before the four shared fields
            // are zeroed.
            add(if (monthLookup >= 0) { if (monthLookup != 0) 222 else -1 } else 2, 1)
            val dayLookup = StringLookup.get(112)
            add(if (dayLookup >= 0) { if (dayLookup != 0) 1425826552 else 52 } else 5, 1)
            set(hourField, 0)
            set(minuteField, 0)
            set(secondField, 0)
            set(millisecondField, 0)
        }
    }

    /**
     * Lifetime, or an expiry on or after expiryCalendar; an earlier one is refused with a dialog.
     */
    fun checkCNICExpiryDate(): Boolean {
        // Lifetime skips parsing because the expiry field then holds the text Lifetime rather than
        // a date.
        if (binding.chkCNICLifetime.isChecked) {
            binding.lytCNICExpiry.error = null
            return true
        }
        // An unparseable expiry returns false without setting a field error or showing a dialog.
        val expiryDate = CommonUtils.parseDate(binding.cnicExpiry.text.toString(), "dd.MM.yyyy") ?: return false
        // An expiry exactly equal to expiryCalendar.time passes. Because hasFocusOrClick calls
        // this on text changes, the dialog appears again on each re-validation while an early date
        // is in the field.
        if (expiryDate < expiryCalendar.time) {
            binding.lytCNICExpiry.error = "CNIC validity should be greater than 30 days."
            showErrorDialog(message = "CNIC validity should be greater than 30 days.")
            return false
        }
        binding.lytCNICExpiry.error = null
        return true
    }

    /** An issue date on or before issueDateCalendar (today). */
    fun checkIssueDate(): Boolean {
        val issueDate = CommonUtils.parseDate(binding.cnicIssue.text.toString(), "dd.MM.yyyy") ?: return false
        // Only a date strictly after the bound fails. Unlike the expiry check, a failure sets the
        // field error only and shows no dialog.
        if (issueDate > issueDateCalendar.time) {
            binding.lytdateOfIssue.error = "CNIC issue date must be current date or less."
            return false
        }
        binding.lytdateOfIssue.error = null
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Views other than these three are ignored. Each picker opens on its own bound date.
        when (v.id) {
            binding.cnicIssue.id -> DatePickerDialog(this, UpdateCNICActivityDateSetListener1(this),
                issueDateCalendar.get(Calendar.YEAR), issueDateCalendar.get(Calendar.MONTH), issueDateCalendar.get(Calendar.DAY_OF_MONTH)).show()
            binding.cnicExpiry.id -> DatePickerDialog(this, UpdateCNICActivityDateSetListener2(this),
                expiryCalendar.get(Calendar.YEAR), expiryCalendar.get(Calendar.MONTH), expiryCalendar.get(Calendar.DAY_OF_MONTH)).show()
            // Validation runs again at tap time. The first request passes an empty
            // SendCallAgainData, while CnicFunction passes the error's data on a retry.
            binding.btnContinue.id -> if (hasFocusOrClick()) showMpinDialog(OnClickFunction(this) as (String) -> Unit, SendCallAgainData())
        }
    }

    /** The MPIN dialog (again, with the reason, when [sendCallAgainData] says so); the MPIN goes to [onNext]. */
    @Suppress("UNCHECKED_CAST")
    fun showMpinDialog(onNext: (String) -> Unit, sendCallAgainData: SendCallAgainData) {
        // onNext is wrapped in MpinOnNextFunction, which casts the result to String. Cancelling
        // runs MpinCancelFunction, and the builder block MpinFunction changes nothing.
        MPINVerificationDialog.build(this, "to update CNIC", sendCallAgainData, true,
            MpinOnNextFunction(onNext) as (String) -> Unit,
            MpinCancelFunction as () -> Unit,
            MpinFunction as MPINVerificationDialog.Builder.() -> Unit).show()
    }

    /** The lifetime box fills the expiry with "Lifetime" and locks it; unticked, the expiry is asked again. */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // setText fires onTextChanged. The box is already checked at that point, so
        // checkCNICExpiryDate passes without trying to parse Lifetime.
        if (isChecked) {
            binding.lytCNICExpiry.error = null
            binding.cnicExpiry.setText("Lifetime")
            binding.cnicExpiry.isEnabled = false
        } else {
            // Clearing the text fires onTextChanged, which re-validates against the emptied field.
            binding.cnicExpiry.text.clear()
            binding.cnicExpiry.hint = "DD.MM.YY"
            binding.cnicExpiry.isEnabled = true
        }
        // This explicit check keeps Continue in step with the new checkbox state.
        binding.btnContinue.isEnabled = hasFocusOrClick()
    }

    /**
     * Validation happens only in onTextChanged. This callback and beforeTextChanged are required
     * by TextWatcher and do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.btnContinue.isEnabled = hasFocusOrClick()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /** Both dates pass: the issue date first, then the expiry. */
    fun hasFocusOrClick(): Boolean = checkIssueDate() && checkCNICExpiryDate()

    /**
     * These static entry points are called by the lambda and listener classes, which hold the
     * activity and pass it in.
     */
    companion object {
        /** The update with the form's dates (no expiry date for a lifetime CNIC) and the MPIN, which the view model encrypts. */
        @JvmStatic
        fun callUpdateCnicApi(activity: UpdateCNICActivity, mpin: String) {
            // The form is read again at submit time instead of reusing the results of validation.
            val binding = activity.binding
            val lifetime = binding.chkCNICLifetime.isChecked
            // Dates are sent as epoch milliseconds from Date.time, and if either date fails to
            // parse the method returns without sending anything. For example, issue 01.02.2020
            // with lifetime ticked gives (issue millis, 0L, true).
            val request = UpdateCnicRequest(
                CommonUtils.parseDate(binding.cnicIssue.text.toString(), "dd.MM.yyyy")?.time ?: return,
                if (lifetime) 0L else CommonUtils.parseDate(binding.cnicExpiry.text.toString(), "dd.MM.yyyy")?.time ?: return,
                lifetime
            )
            // pinBlock is set before generateSecurityParamsForActivity runs, so that step sees the
            // MPIN.
            request.pinBlock = mpin
            // If generateSecurityParamsForActivity returns false, nothing is sent and nothing is
            // shown here.
            if (request.generateSecurityParamsForActivity(activity)) activity.viewModel.updateCNIC(request)
        }

        @JvmStatic
        fun closeScreen(activity: UpdateCNICActivity) {
            // CnicDialogCloseListener routes both dialog buttons here.
            activity.finish()
        }
    }
}
