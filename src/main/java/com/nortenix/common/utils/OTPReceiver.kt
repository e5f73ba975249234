/*
 * Listens for the SMS Retriever broadcast and turns its status into calls on one listener kept in
 * the companion. initialize stores the listener, starts the retriever and registers a new receiver
 * instance. onReceive later runs on that instance but reads the shared otpEvents field, so only
 * the most recently initialized listener hears results. Before a successful message's code is
 * handed on, its leading characters are compared with a header computed by
 * CryptoUtils.genHMacSHA1.
 */
package com.nortenix.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.nortenix.common.R
import timber.log.Timber

class OTPReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val TAG: String = OTPReceiver::class.java.simpleName
        @JvmField
        var otpEvents: OTPEvents? = null
        private var receiver: OTPReceiver? = null
        fun initialize(context: Context, listener: OTPEvents) {
            // Any exception from these steps is swallowed, so initialize never throws to its
            // caller.
            try {
                otpEvents = listener
                val client = SmsRetriever.getClient(context)
                client.startSmsRetriever()
                // Registered on the screen's context, which releases it at destroy; one visit's
                // receiver is replaced at the next visit of the same screen.
                receiver?.let { runCatching { context.unregisterReceiver(it) } }
                receiver = OTPReceiver()
                context.registerReceiver(
                    receiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                )
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            SmsRetriever.SMS_RETRIEVED_ACTION -> {
                val extract = intent.extras
                // the retriever delivers its result as a Status object
                val statusCodeFromResult = (extract?.get(SmsRetriever.EXTRA_STATUS) as? Status)?.statusCode
                // An absent extra, or one that is not a Status, gives null; that lands in the else
                // branch and reports "OTP Failed null".
                when (statusCodeFromResult) {
                    CommonStatusCodes.TIMEOUT -> {
                        Timber.tag(TAG).d("OTP Screen React :: Sms TIMEOUT")
                        otpEvents?.onOTPResendRequested(1)
                    }

                    CommonStatusCodes.CANCELED -> {
                        Timber.tag(TAG).d("OTP Screen React :: Sms CANCELED")
                        otpEvents?.onOTPCancel()
                    }

                    CommonStatusCodes.SUCCESS -> {
                        Timber.tag(TAG).d("OTP Screen React :: Sms SUCCESS")
                        // A missing message extra becomes the text "null" through toString.
                        val otpContent : String = extract?.getString(SmsRetriever.EXTRA_SMS_MESSAGE).toString()
                        // The text from the first "<#>" marker to the end, marker included, is
                        // passed to genHMacSHA1 with a CRLF appended, together with the client_id
                        // string.
                        val heiderTx: String = otpContent.substring(otpContent.indexOf("<#>"), otpContent.length)
                        val header: String = CryptoUtils.genHMacSHA1(context,
                            "$heiderTx\r\n",
                            context.getString(R.string.client_id)
                        )
                        val otp: String = otpContent.substring(0, otpContent.indexOf("<#>"))
                        // The part before the marker must start with the same 11 characters as the
                        // computed header. The code passed on is whatever follows that part's
                        // first colon, trimmed: 11 matching characters followed by ": 482913 "
                        // yield "482913".
                        if (header.substring(0, 11) == otp.substring(0, 11))
                            otpEvents?.onOTPReceived(otp.substring(otp.indexOf(":")+1).trim())
                        else
                            otpEvents?.onOTPError("OTP not Verified")
                    }

                    else -> {
                        Timber.tag(TAG).d("OTP Screen React :: Sms CODE ${statusCodeFromResult.toString()}")
                        otpEvents?.onOTPError("OTP Failed $statusCodeFromResult")
                    }
                }
            }
        }
    }

    interface OTPEvents{
        fun onOTPReceived(otp: String)
        fun onOTPResendRequested(retryCount: Int)
        fun onOTPCancel()
        fun onOTPError(errorMessage: String)
    }
}
