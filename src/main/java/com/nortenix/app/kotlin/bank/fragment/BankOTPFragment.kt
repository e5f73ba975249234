/*
 * Collects a one-time code for the bank in the arguments, in a plain text field or in a pin view
 * whose length comes from per-bank settings stored as JSON in shared preferences. A code is typed
 * and sent with Next, or comes from OTPReceiver, which fills the visible input and forwards it at
 * once. Every outcome goes to eventsListener, which newInstance sets before attach or onAttach
 * takes from the host; back, detach or a receiver cancel clears it. A 60-second countdown on the
 * resend label starts when the view is created and again on each startTimer call.
 */
package com.nortenix.app.kotlin.bank.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.OTPReceiver
import com.nortenix.common.widgets.pinview.SharpPinView

class BankOTPFragment : BaseFragment(), OTPReceiver.OTPEvents {

    companion object {

        const val ARG_BANK_ID = "arg_bank_id"

        const val RESEND_INTERVAL_IN_SECONDS = 60

        /**
         * Holds the last fragment built by newInstance; onDestroy clears it only if it still
         * points at the destroyed fragment, so a newer one is kept.
         */
        private var instance: BankOTPFragment? = null

        fun newInstance(bankId: String, eventsListener: OTPReceiver.OTPEvents) : BankOTPFragment {

            instance = BankOTPFragment()

            // The listener is not in the arguments bundle. A copy the system re-creates through
            // the default constructor takes the host activity as its listener in onAttach.
            instance?.eventsListener = eventsListener

            val bundle = Bundle()
            bundle.putString(ARG_BANK_ID, bankId)

            instance?.arguments = bundle

            return instance!!
        }
    }

    /**
     * Once this is cleared, later taps and received codes are dropped silently.
     */
    private var eventsListener: OTPReceiver.OTPEvents? = null

    /**
     * Post-incremented on each resend tap, so the listener sees 0, then 1, 2 and so on; it is not
     * reset while the fragment lives.
     */
    private var retryCount = 0

    var countDownTimer: CountDownTimer? = null

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bank_otp, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OTPEvents or attach fails. Events go to the listener from
        // newInstance, or to the context when no listener is set.
        if (context is OTPReceiver.OTPEvents) {
            if (eventsListener == null) {
                eventsListener = context
            }
        } else {
            throw RuntimeException("Activity must implement OTPEvents interface")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no bank id or no matching entry, the configuration block below is skipped and both
        // inputs keep their layout visibility.
        val bankId = arguments?.getString(ARG_BANK_ID)

        requireView().findViewById<EditText>(R.id.edtEncryptedOTP).isEnabled = true

        // A missing preference string makes fromJson return null, which also skips that block.
        val bankDataMap: Map<String, BankData>? = Gson().fromJson(CommonSharedPrefUtils.getInstance("mapped_banks_file").getString("mapped_banks_key",null), object : TypeToken<Map<String,BankData>>() {}.type)

        bankDataMap?.get(bankId)?.let {
            // Only an explicit true chooses the text field; null or false falls through to the pin
            // view.
            if (it.supportsEncryptedOTP == true) {
                requireView().findViewById<EditText>(R.id.edtEncryptedOTP).visibility = View.VISIBLE
                requireView().findViewById<SharpPinView>(R.id.otpPinView).visibility = View.GONE

                requireView().findViewById<Button>(R.id.btnNext).visibility = View.VISIBLE
            }
            else {
                requireView().findViewById<EditText>(R.id.edtEncryptedOTP).visibility = View.GONE

                // Without an otpLength the pin view keeps the item count from its layout.
                it.otpLength?.let { otpLength ->
                    requireView().findViewById<SharpPinView>(R.id.otpPinView).itemCount = otpLength.toInt()
                }

                requireView().findViewById<SharpPinView>(R.id.otpPinView).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btnNext).visibility = View.VISIBLE

                // The keyboard opens 400 ms later, and the pin view is looked up again through the
                // nullable view in case it is gone by then.
                requireView().findViewById<SharpPinView>(R.id.otpPinView).postDelayed( {
                    showKeyboard(view?.findViewById<SharpPinView>(R.id.otpPinView))
                }, 400)
            }
        }

        //init OTP Receiver
        OTPReceiver.initialize(requireContext(), this)

        requireView().findViewById<EditText>(R.id.edtEncryptedOTP).setText("")
        requireView().findViewById<SharpPinView>(R.id.otpPinView).setText("")

        // Cancel stops the countdown and tells the listener, but keeps the listener set.
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            countDownTimer?.cancel()

            eventsListener?.onOTPCancel()
        }

        // Only the count is reported; the countdown restarts only if startTimer is called.
        requireView().findViewById<TextView>(R.id.btnResendOTP).setOnClickListener {
            eventsListener?.onOTPResendRequested(retryCount++)
        }

        countDownTimer = showOTPResendProgress().also { it.start() }

        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {

            // A non-empty text field wins; otherwise the pin view text is sent without a length
            // check.
            val otp = if (requireView().findViewById<EditText>(R.id.edtEncryptedOTP).text?.isNotEmpty() == true) {
                requireView().findViewById<EditText>(R.id.edtEncryptedOTP).text.toString()
            }
            else {
                "${requireView().findViewById<SharpPinView>(R.id.otpPinView).text}"
            }

            eventsListener?.onOTPReceived(otp)

        }

        // The root view needs focus for its key listener to see the back key, and returning false
        // lets the back press still reach the activity.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
            }
            false
        })
    }

    /**
     * After back, codes from OTPReceiver still fill the input but are no longer forwarded.
     */
    fun onBackPressed() {
        eventsListener = null

        countDownTimer?.cancel()
    }

    override fun onDetach() {
        eventsListener = null

        countDownTimer?.cancel()

        super.onDetach()
    }

    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * Fills whichever input is visible and forwards the code straight to the listener, so an
     * auto-read code is submitted without Next.
     */
    override fun onOTPReceived(otp: String) {
        otp?.let { smsOTP ->
            if (view?.findViewById<EditText>(R.id.edtEncryptedOTP) != null && view?.findViewById<EditText>(R.id.edtEncryptedOTP)?.visibility == View.VISIBLE) {
                view?.findViewById<EditText>(R.id.edtEncryptedOTP)?.setText(smsOTP)
            }
            else {
                view?.findViewById<SharpPinView>(R.id.otpPinView)?.setText(smsOTP)
            }

            eventsListener?.onOTPReceived(otp)
        }
    }

    override fun onOTPError(errorMessage: String) {
        eventsListener?.onOTPError(errorMessage)
    }

    /**
     * Unlike the Cancel button, a cancel from the receiver does not notify the listener; it only
     * clears it and stops the countdown.
     */
    override fun onOTPCancel() {
        eventsListener = null

        countDownTimer?.cancel()
    }

    /**
     * Left empty: resend requests reach the listener from the resend label's click handler.
     */
    override fun onOTPResendRequested(retryCount: Int) {

    }

    /**
     * Builds, but does not start, a 60000 ms timer that ticks every 1000 ms; callers store and
     * start it.
     */
    private fun showOTPResendProgress(): CountDownTimer {
        return object: CountDownTimer(60000,1000){
            override fun onFinish() {
                // Timer callbacks can outlive attachment, so the label is touched only while the
                // fragment is added.
                if (activity != null){
                    if(isAdded) {
                        view?.findViewById<TextView>(R.id.btnResendOTP)?.text = getString(R.string.send_again)

                        view?.findViewById<TextView>(R.id.btnResendOTP)?.setTextColor(Color.parseColor("#23ce7e"))

                        view?.findViewById<TextView>(R.id.btnResendOTP)?.isEnabled = true
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (activity != null){
                    if(isAdded) {
                        view?.findViewById<TextView>(R.id.btnResendOTP)?.setTextColor(Color.parseColor("#d1d1d1"))

                        // Integer division, so 45600 ms left shows as 45.
                        val intLeft = millisUntilFinished.div(1000)
                        val resendCodeText = getString(R.string.send_again_in_n_seconds, intLeft.toInt().toString())

                        // The seconds right after "(IN " are coloured: if that marker is at index
                        // 11, stopIndex is 15 and "45" spans 15 to 17; without the marker indexOf
                        // gives -1 and the span starts at 3.
                        val stopIndex = resendCodeText.indexOf("(IN ") + 4
                        val stringLength = intLeft.toInt().toString().length

                        val ss1 = SpannableString(resendCodeText)
                        ss1.setSpan(ForegroundColorSpan(Color.parseColor("#23ce7e")), stopIndex, stopIndex + stringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        view?.findViewById<TextView>(R.id.btnResendOTP)?.setText(ss1, TextView.BufferType.SPANNABLE)
                    }
                }
            }
        }
    }

    /**
     * The new timer replaces the stored one, so onBackPressed, onDetach and onOTPCancel cancel it.
     */
    fun startTimer() {
        // Cancelling first stops the old timer's ticks from writing over the label.
        countDownTimer?.cancel()
        countDownTimer = showOTPResendProgress().also { it.start() }

        // The resend label stays disabled until onFinish enables it again.
        requireView().findViewById<TextView>(R.id.btnResendOTP).isEnabled = false
    }
}
