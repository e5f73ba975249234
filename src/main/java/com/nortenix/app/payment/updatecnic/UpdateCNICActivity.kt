package com.nortenix.app.payment.updatecnic

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import com.jalravo.classicmaterialtimepicker.fragment.DatePickerFragment
import com.nortenix.app.databinding.ActivityUpdateCnicBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel
import com.nortenix.common.model.payment.SendCallAgainData
import lookup.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * Implements the click, check-change, text-watch and back-click callbacks itself, so one instance
 * can serve every registered view.
 */
class UpdateCNICActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, TextWatcher {
    public external override fun onCreate(savedInstanceState: Bundle?)
    /**
     * Reading binding before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUpdateCnicBinding
    /**
     * Koin resolves the view model lazily, on first access. The CNIC update call lives in the
     * enable-wallet view model (updateCNIC, LaunchUpdateCnicAction).
     */
    private val viewModel by viewModel<EnableWalletViewModel>()
    /**
     * Both pickers are null until assigned.
     */
    private var expiryDateCalendar: DatePickerFragment? = null
    private var issueDatePicker: DatePickerFragment? = null

    private val issueDateCalendar: Calendar
    private val expiryCalendar: Calendar

    // The calendar field ids are chosen from StringLookup values at runtime.
    init {
        // Calendar.set throws ArrayIndexOutOfBoundsException for a field index outside the
        // calendar's field range, so each lookup must select a valid field.
        val calendar = Calendar.getInstance()
        // Adding zero years leaves the current date unchanged.
        calendar.add(Calendar.YEAR, 0)
        val hourLookup = StringLookup.get(107)
        val hourField = if (hourLookup >= 0) {
            if (hourLookup != 0) -1 else 11
        } else {
            59
        }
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

        // Reuses the four field ids chosen above, so both calendars have the same fields cleared.
        expiryCalendar = Calendar.getInstance().apply {
            val monthLookup = StringLookup.get(111)
            // Each add moves the calendar forward by one unit of the field its lookup selects.
            add(if (monthLookup >= 0) { if (monthLookup != 0) 222 else -1 } else 2, 1)
            val dayLookup = StringLookup.get(112)
            add(if (dayLookup >= 0) { if (dayLookup != 0) 1425826552 else 52 } else 5, 1)
            set(hourField, 0)
            set(minuteField, 0)
            set(secondField, 0)
            set(millisecondField, 0)
        }
    }

    external fun checkCNICExpiryDate(): Boolean

    external fun checkIssueDate(): Boolean

    external override fun onClick(v: View)

    external fun showMpinDialog(onNext: (String) -> Unit, sendCallAgainData: SendCallAgainData)

    external override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean)

    external override fun afterTextChanged(s: Editable?)

    external override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)

    external override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)

    external override fun onBackClick()

    external fun hasFocusOrClick(): Boolean

    companion object {
        // Loads the native library that implements the external members.
        init {
            // A missing library throws UnsatisfiedLinkError when the class is first initialised.
            System.loadLibrary("dilates")
        }

        @JvmStatic
        external fun `_access$callUpdateCnicApi`(activity: UpdateCNICActivity, mpin: String)

        @JvmStatic
        external fun `_access$closeScreen`(activity: UpdateCNICActivity)
    }
}
