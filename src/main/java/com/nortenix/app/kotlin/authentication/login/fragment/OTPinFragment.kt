/*
 * Shows a one-time-code entry screen, runs a 60-second countdown before a resend is offered, and
 * passes codes and resend requests to an OTPReceiver.OTPEvents listener. onViewCreated passes this
 * fragment to OTPReceiver.initialize, starts the countdown, wires the Next button and resend label
 * to onClick, and opens the keyboard after a short delay. A code typed and confirmed with Next, or
 * delivered through onOTPReceived, goes to eventsListener. Back, cancel and detach set the
 * listener to null and stop the timer, so the safe calls drop any later events.
 */
package com.nortenix.app.kotlin.authentication.login.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.nortenix.app.R
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.OTPReceiver
import com.nortenix.common.widgets.pinview.SharpPinView
import timber.log.Timber

class OTPinFragment: BaseFragment(), OTPReceiver.OTPEvents, View.OnClickListener {

    private var countDownTimer: CountDownTimer? = null
    /**
     * Passed to the listener and then incremented on each resend tap: the first request sends 0,
     * the next 1, and so on. Nothing resets it.
     */
    private var retryCount = 0
    /**
     * Set by newInstance and cleared by onDetach, onBackPressed and onOTPCancel.
     */
    var eventsListener: OTPReceiver.OTPEvents? = null

    companion object {
        /**
         * Holds the most recently created fragment. onDestroy clears it only if it still points to
         * that fragment, so destroying an older one leaves a newer one in place.
         */
        private  var instance: OTPinFragment? = null
        /**
         * The listener is assigned straight to the field, and the arguments bundle is left empty.
         */
        fun newInstance(eventsListener: OTPReceiver.OTPEvents): OTPinFragment {
            instance = OTPinFragment()
            instance?.eventsListener = eventsListener
            val args = Bundle()
            instance?.arguments = args
            return instance!!
        }

        /**
         * Converted to 60000 ms when the countdown is built.
         */
        const val RESEND_INTERVAL_IN_SECONDS = 60
    }


    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_otpin, container, false)
    }

    // Enables the next button only once the full PIN has been entered
    private val textChangedListener: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The button is enabled or disabled on every edit. With itemCount 6, five digits leave
            // it disabled, six enable it, and deleting a digit disables it again.
            requireView().findViewById<AppCompatButton>(R.id.btnNext) .setEnabled(
                s != null && !s.isBlank() && s.length >= requireView().findViewById<SharpPinView>(
                    R.id.otpPinView).itemCount
            )

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OTPReceiver.initialize(requireContext(), this)
        countDownTimer =showOTPResendProgress()
        countDownTimer?.start()
        requireView().findViewById<SharpPinView>(R.id.otpPinView).addTextChangedListener(textChangedListener)

        // This runs after the watcher is attached, so clearing the text also resets the Next
        // button's state.
        requireView().findViewById<SharpPinView>(R.id.otpPinView).setText("")
        requireView().findViewById<AppCompatButton>(R.id.btnNext) .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.resendOTP) .setOnClickListener(this)
        // Waits 300 ms and looks the view up again when it runs, so a view that is gone by then
        // yields null.
        requireView().findViewById<SharpPinView>(R.id.otpPinView).postDelayed(
            {showKeyboard(getView()?.findViewById<EditText>(R.id.otpPinView))},300)

        // Returns false, so the back key is not consumed. onBackPressed only drops the listener
        // and stops the timer.
        view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed()
                }
                return false
            }
        })
    }

    private fun showOTPResendProgress(): CountDownTimer {

        // Runs for 60000 ms and ticks every 1000 ms.
        val countDownTimer: CountDownTimer = object : CountDownTimer(
            (RESEND_INTERVAL_IN_SECONDS * 1000).toLong(),
            1000
        ) {

            override fun onTick(millisUntilFinished: Long) {
                // Skips the view and resource work if the fragment is no longer attached when a
                // tick arrives.
                if (activity != null && isAdded) {
                    view?.findViewById<TextView>(R.id.resendOTP)?.setTextColor(Color.parseColor("#d1d1d1"))
                    // Integer division drops the fraction, so 42,500 ms shows as 42.
                    val seconds = (millisUntilFinished / 1000).toInt()
                    val str_resend = getString(R.string.send_again_in_n_seconds, Integer.toString(seconds))
                    val colorSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#23ce7e"))
                    // Points just past the "(IN " marker, so the span below colours only the
                    // digits, for example the "42".
                    val start_in = 4 + str_resend.indexOf("(IN ", 0, false)
                    val colorSpannable = SpannableString(str_resend)
                    colorSpannable.setSpan(
                        colorSpan,
                        start_in,
                        start_in + Integer.toString(seconds).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    view?.findViewById<TextView>(R.id.resendOTP)?.setText(colorSpannable, TextView.BufferType.SPANNABLE)
                }
            }

            // Restores the label text and colour and enables it, so a tap can request a resend.
            override fun onFinish() {
                if (activity != null && isAdded) {
                    view?.findViewById<TextView>(R.id.resendOTP)?.setText(getString(R.string.send_again))
                    view?.findViewById<TextView>(R.id.resendOTP)?.setTextColor(Color.parseColor("#23ce7e"))
                    view?.findViewById<TextView>(R.id.resendOTP)?.setEnabled(true)
                }
            }
        }
        return countDownTimer
    }

    /**
     * Cancels any running countdown before replacing it, so only one timer updates the label. The
     * label stays disabled until the new timer's onFinish.
     */
    fun startTimer(){
        countDownTimer?.cancel()
        countDownTimer = showOTPResendProgress()
        countDownTimer?.start()
        requireView().findViewById<TextView>(R.id.resendOTP).setEnabled(false)
    }

    /**
     * The empty text makes the watcher disable Next, then the keyboard is shown again.
     */
    fun clearField(){
        requireView().findViewById<SharpPinView>(R.id.otpPinView).setText("")
        showKeyboard(view?.findViewById<EditText>(R.id.otpPinView))
    }

    /**
     * Returns false when there is no view or no checkbox.
     */
    fun isTrustedDeviceChecked(): Boolean {
        return view?.findViewById<CheckBox>(R.id.trustedDeviceCheckbox) ?.isChecked ?: false
    }

    /**
     * Changes the length the text watcher requires before enabling Next.
     */
    fun setItemCount(count: Int) {
        requireView().findViewById<SharpPinView>(R.id.otpPinView).itemCount = count
    }

    fun showDivider(show: Boolean = true) {
        requireView().findViewById<View>(R.id.divider).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideHeaderLabel(){
        requireView().findViewById<TextView>(R.id.text_enter).visibility = View.GONE
    }

    fun showTrustedDevice(show: Boolean = false) {
        requireView().findViewById<CheckBox>(R.id.trustedDeviceCheckbox).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Cancelling here stops ticks after detach, and clearing the listener means no more events
     * reach it.
     */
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

    fun onBackPressed() {
        eventsListener = null
        countDownTimer?.cancel()
    }


    /**
     * Matches the tapped view by comparing ids. Next sends the typed text, and the resend label
     * sends the current retryCount and then increments it.
     */
    override fun onClick(v: View?) {
        if (v?.id == requireView().findViewById<AppCompatButton>(R.id.btnNext).id){
            eventsListener?.onOTPReceived(requireView().findViewById<SharpPinView>(R.id.otpPinView).text.toString())
        } else if (v?.id == requireView().findViewById<TextView>(R.id.resendOTP).id){
            eventsListener?.onOTPResendRequested(retryCount++)
        }
    }

    override fun onOTPCancel() {
        eventsListener = null
        countDownTimer?.cancel()
    }

    /**
     * Forwards the error unchanged when a listener is set.
     */
    override fun onOTPError(errorMessage: String) {
        eventsListener?.onOTPError(errorMessage)
        Timber.tag("OTPDebug").d("onOTPResendRequested1 :" + errorMessage)
    }

    override fun onOTPResendRequested(retryCount: Int) {
        eventsListener?.onOTPResendRequested(retryCount)
        Timber.tag("OTPDebug").d("onOTPResendRequested1 :" + retryCount)
    }

    /**
     * Writing the code into the pin view also runs the text watcher, so a full-length code enables
     * Next before the code is forwarded.
     */
    override fun onOTPReceived(otp: String) {
        Timber.tag("OTPDebug").d("onOTPResendRequested1 :")
        otp?.let {
            view?.findViewById<EditText>(R.id.otpPinView)?.setText(it)
            eventsListener?.onOTPReceived(it)
        }
    }
}
