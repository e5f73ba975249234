/*
 * Hosts the OTP entry box and the resend control for registration. Every text change tells
 * otPinListener whether at least six non-blank characters are entered. A 59-second CountDownTimer
 * shows the remaining time on the resend view and enables the view again when it ends. OTP events
 * from OTPReceiver and from the user are forwarded to eventsListener, which is set by newInstance
 * and cleared on back, cancel or detach. The companion keeps the most recently created fragment,
 * and onDestroy releases it only if it is still that fragment.
 */
package com.nortenix.app.kotlin.authentication.register.fragment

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
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentOtpinVersion2Binding
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.OTPReceiver
import timber.log.Timber

class OTPinFragmentV2 : BaseFragment(), OTPReceiver.OTPEvents, View.OnClickListener {

    var otPinListener: OTPinListener? = null
    /**
     * A click reports the current value and then increments it, so the first resend reports 0 and
     * the second reports 1. It is never reset within one fragment.
     */
    private var retryCount = 0
    /**
     * When this is null, every forwarding method below drops its event, because each call uses ?.
     */
    var eventsListener: OTPReceiver.OTPEvents? = null
    private var countDownTimer: CountDownTimer? = null
    private var _binding: FragmentOtpinVersion2Binding? = null

    /**
     * Throws if accessed before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val textChangedListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The result is true only for non-blank text of length 6 or more. For example, "12345"
            // gives false, "123456" gives true, and six spaces give false because the text is
            // blank.
            otPinListener?.onComplete(s != null && !s.isBlank() && s.length >= 6)
        }

    }

    /**
     * Returns a new timer that has not started yet: 59 × 1000 = 59000 ms, with a tick every 1000
     * ms. The callers start it.
     */
    private fun showOTPResendProgress(): CountDownTimer {
        return object : CountDownTimer(RESEND_INTERVAL_IN_SECONDS * 1000L, 1000) {
            override fun onFinish() {
                // The timer can fire after the fragment leaves its activity, and getString and
                // requireContext need it attached, so both callbacks check first.
                if (activity != null && isAdded) {
                    binding.resendOTP.text =
                        getString(R.string.send_again)
                    binding.resendOTP.setTextColor(Color.parseColor("#23ce7e"))
                    binding.resendOTP.isEnabled = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (activity != null && isAdded) {
                    binding.resendOTP.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.suggestion_color
                        )
                    )
                    // The milliseconds are divided down to whole seconds and padded. For example,
                    // 42300 ms gives "00:42" and 5900 ms gives "00:05". The fixed "00:" is correct
                    // only while the interval stays under 60 seconds.
                    val time =
                        "00:" + (millisUntilFinished / 1000).toInt().toString()
                            .padStart(2, '0')
                    val timeText =
                        getString(R.string.send_again_in_n_seconds_v2, time)

                    // highlight the time that follows "in "
                    val spannable = SpannableString(timeText)
                    // The span covers the time itself. For example, in "Send again
                    // in 00:42" it runs from index 14 to 19.
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#23ce7e")),
                        timeText.lastIndexOf(time),
                        timeText.lastIndexOf(time) + time.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.resendOTP.setText(
                        spannable,
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        }
    }

    /**
     * Stops forwarding and the countdown but does not pop or close anything itself. The key
     * listener in onViewCreated also calls it.
     */
    fun onBackPressed() {
        eventsListener = null
        countDownTimer?.cancel()
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.resendOTP.id) {
            // The post-increment sends the count from before this click.
            eventsListener?.onOTPResendRequested(retryCount++)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOtpinVersion2Binding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroy() {
        // A newer fragment built by newInstance may already be stored here, so only a matching
        // instance is cleared.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    override fun onDetach() {
        eventsListener = null
        countDownTimer?.cancel()
        super.onDetach()
    }

    fun onNext() {
        // Treats whatever is typed as a received code, so it goes through the same path as an
        // automatic one.
        onOTPReceived(binding.otpPinView.text.toString())

    }

    override fun onOTPCancel() {
        eventsListener = null
        countDownTimer?.cancel()
    }

    override fun onOTPError(errorMessage: String) {
        eventsListener?.onOTPError(errorMessage)
        Timber.tag("OTPDebug").d("onOTPResendRequested1 :" + errorMessage)
    }

    override fun onOTPReceived(otp: String) {
        Timber.tag("OTPDebug").d("onOTPResendRequested1 :" + otp)

        if (otp != null) {
            // setText fires the text watcher, so otPinListener gets the completion state for the
            // new code before eventsListener sees it.
            binding.otpPinView.setText(otp)
            eventsListener?.onOTPReceived(otp)
        }
    }

    override fun onOTPResendRequested(retryCount: Int) {
        eventsListener?.onOTPResendRequested(retryCount)
        Timber.tag("OTPDebug").d("onOTPResendRequested1 :" + retryCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes this fragment as the OTPEvents callback, so codes and errors arrive through the
        // overrides above.
        OTPReceiver.initialize(requireContext(), this)
        countDownTimer = showOTPResendProgress()
        countDownTimer?.start()

        // The watcher is added before the text is cleared, so otPinListener receives false
        // straight away.
        binding.otpPinView.addTextChangedListener(textChangedListener)
        binding.otpPinView.setText("")


        binding.resendOTP.setOnClickListener(this@OTPinFragmentV2)

        // Showing the keyboard is deferred by 300 ms instead of happening during view creation.
        binding.otpPinView.postDelayed(Runnable {
            showKeyboard(binding.otpPinView)
        }, 300)



        view.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
            }
            // Returning false leaves the back key unconsumed, so normal back handling still runs
            // after the cleanup.
            return@OnKeyListener false
        })

    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    interface OTPinListener {
        fun onComplete(enable: Boolean)
    }

    fun startTimer() {
        // The old timer is cancelled before it is replaced, so two timers never write to the
        // resend view at once. The view stays disabled until onFinish enables it.
        countDownTimer?.cancel()
        countDownTimer = showOTPResendProgress()
        countDownTimer?.start()
        binding.resendOTP.isEnabled = false
    }

    companion object {
        /**
         * Holds the last fragment from newInstance, and each call overwrites it.
         */
        private var instance: OTPinFragmentV2? = null
        const val RESEND_INTERVAL_IN_SECONDS = 59
        fun newInstance(
            eventsListener: OTPReceiver.OTPEvents,
            otPinListener: OTPinListener
        ): OTPinFragmentV2 {
            // Both listeners are set before the fragment is returned, so they are in place before
            // any lifecycle callback runs. The arguments bundle is empty.
            instance = OTPinFragmentV2().apply {
                this.eventsListener = eventsListener
                this.otPinListener = otPinListener
                arguments = Bundle().apply {
                }
            }
            return instance!!
        }
    }
}
