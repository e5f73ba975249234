/*
 * Shows a modal prompt that asks for either a fingerprint or a six-digit MPIN, then passes a PIN
 * string to onNext or calls onCancel. Instances come from the companion build function through
 * Builder, whose fields the private secondary constructor copies into the primary one. show()
 * inflates the layout, loads a stored MPINData JSON record and uses its retry time to lock the
 * submit buttons behind a CountDownTimer. It also wires every button, then starts fingerprint
 * authentication. showAttempts reads the mpinData that show() loads, so show() has to run before
 * it.
 */
package com.nortenix.app.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.getHelp.GetHelpActivity
import com.nortenix.app.kotlin.security.FingerprintAuthManager
import com.nortenix.app.kotlin.settings.privacy.PrivacySettingsActivity
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.common.model.MPINData
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.MyTrueTimeRx
import com.nortenix.common.widgets.pinview.SharpPinView
import java.util.Random
import timber.log.Timber

/**
 * The primary constructor is private, so callers build through the companion build function; the
 * display fields only fill views inside show().
 */
class MPINVerificationDialog private constructor(
        val context: Context,
        val okBtnText: String? = null,
        val reasonTitle: String? = null,
        val amount: String? = null,
        val targetImageUrl: String? = null,
        val targetName: String? = null,
        val targetSubTitle: String? = null,
        val title: String,
        val onNext: (String) -> Unit,
        val onCancel: () -> Unit,
        val btnSingleActionTitle: String?,
        var sendCallAgainData: SendCallAgainData? = null,
        val showFingerPrintHint: Boolean? = null
) {
    /**
     * Created at construction, but its content view is only set in show(), which every
     * findViewById lookup in this class depends on.
     */
    var dialog: Dialog = Dialog(context)
    /**
     * Filled in show() from the "mpin_timer_data" preference; stays null when nothing is stored,
     * which hides the attempt line and skips the lockout.
     */
    var mpinData: MPINData? = null
    /**
     * Milliseconds of lockout left. While it is above zero, the text watcher and the IME Done
     * handler refuse to enable or submit; the timer's onFinish sets it back to 0.
     */
    var remainingTime: Long = 0
    /**
     * Kept so the dismiss listener can stop the countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Used only to pick which warning line from the mpin_messages array is shown.
     */
    private val rgenerator = Random()

    companion object {
        private val TAG = MPINVerificationDialog::class.java.simpleName

        // The required values are applied first and block runs last, so block sets the optional
        // fields and could also overwrite the required ones. The four lateinit Builder fields are
        // always set here, so build() does not hit an uninitialized property.
        fun build(
                context: Context,
                title: String,
                sendCallAgainData: SendCallAgainData? = null,
                showFingerPrintHint: Boolean = true,
                onNext: (String) -> Unit,
                onCancel: () -> Unit,
                block: (Builder.() -> Unit)
        ): MPINVerificationDialog {
            return Builder()
                    .context(context)
                    .title(title)
                    .onNext(onNext)
                    .onCancel(onCancel)
                    .sendCallAgainData(sendCallAgainData)
                    .showFingerPrintHint(showFingerPrintHint)
                    .apply(block)
                    .build()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun getSpannedText(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        else
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
    }

    /**
     * Counts down myData milliseconds in one-second ticks, rewriting the attempt line as a retry
     * message on each tick. For example, 45,300 ms left shows 45 on the first tick.
     */
    private fun showTimer(myData: Long): CountDownTimer {
        return object : CountDownTimer(myData, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                dialog.findViewById<TextView>(R.id.attempts_remaining).setTextColor(Color.parseColor("#d1d1d1"))
                // Integer division truncates, so 45,300 ms becomes "45" rather than rounding up to
                // 46.
                val s: String = (millisUntilFinished / 1000).toInt().toString()
                val builder = SpannableStringBuilder().append(context.getString(R.string.retry_in_n_seconds_first_part_mpin))
                val myColor = ContextCompat.getColor(context, R.color.mpin_Red)
                val redSpan = ForegroundColorSpan(myColor)

                // The start is captured before the number is appended, so the red span covers only
                // the digits and not the surrounding text.
                val start = builder.length
                builder.append(s)
                builder.setSpan(redSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(context.getString(R.string.retry_in_n_seconds_last_part_mpin))
                dialog.findViewById<TextView>(R.id.attempts_remaining).text = builder
            }

            override fun onFinish() {
                remainingTime = 0
                // The text watcher only reacts to edits, so a PIN typed in full during the lockout
                // is re-enabled here; a shorter PIN leaves both buttons disabled.
                if (dialog.findViewById<AppCompatEditText>(R.id.pinView)?.text?.length == 6) {
                    dialog.findViewById<AppCompatButton>(R.id.btnOK).isEnabled = true
                    dialog.findViewById<Button>(R.id.btnSingleAction).isEnabled = true
                }
                // Replaces the countdown text with the attempt count; this may also turn
                // fingerprint auth off (see showAttempts).
                showAttempts()
            }
        }
    }

    fun show() {
        dialog.setContentView(R.layout.dialog_mpin_new_ui)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val okButton: View = dialog.findViewById(R.id.btnOK)
        val cancelButton: Button = dialog.findViewById(R.id.btnCancel)
        val pinView: SharpPinView = dialog.findViewById(R.id.pinView)

        // An empty string is the default, so a missing key and an empty stored value both mean no
        // lockout record.
        val mpinDataString = CommonSharedPrefUtils.getInstance("user_data").getString("mpin_timer_data", "")

        if (!mpinDataString.isNullOrEmpty())
            mpinData = Gson().fromJson(mpinDataString, object : TypeToken<MPINData>() {}.type)
        else
            mpinData = null

        if (okBtnText != null)
            dialog.findViewById<AppCompatButton>(R.id.btnOK).text = okBtnText

        // With a reason title the payee block is filled and the avatar is loaded; without one the
        // whole user-info block is hidden.
        if (reasonTitle != null) {
            dialog.findViewById<TextView>(R.id.tvReasonTitle).text = reasonTitle
            dialog.findViewById<TextView>(R.id.tvAmount).text = amount

            dialog.findViewById<TextView>(R.id.txtBadgeTitle).text = targetName
            dialog.findViewById<TextView>(R.id.txtBadgeSubTitle).text = targetSubTitle
            ImageLoader.loadCircularImage(targetName, targetImageUrl, dialog.findViewById<ImageView>(R.id.imgDisplayPicture))
        } else {
            dialog.findViewById<LinearLayout>(R.id.linearUserInfo).visibility = View.GONE
        }

        Timber.tag(TAG).v("remainingInvalidMpinCount : %s", mpinData?.remainingInvalidMpinCount)

        // The attempt line is shown only when a count is stored; INVISIBLE rather than GONE keeps
        // its space in the layout.
        if (mpinData?.remainingInvalidMpinCount != null) {
            showAttempts()
        } else
            dialog.findViewById<TextView>(R.id.attempts_remaining).visibility = View.INVISIBLE


        // The fingerprint path is used only while it is enabled and its retries are not used up.
        // The text set just below replaces the attempt line's text but not its visibility, so with
        // no stored count the scan prompt stays invisible.
        if (FingerprintAuthManager.isFingerprintAuthEnabled() && !FingerprintAuthManager.retriesExhausted()) {
            // Hide PinView, OK and Forgot MPIN buttons and show fingerprint prompt
            pinView.visibility = View.GONE
            dialog.findViewById<ImageView>(R.id.imgFingerprint).visibility = View.VISIBLE
            okButton.visibility = View.GONE
            dialog.findViewById<AppCompatButton>(R.id.btnUseMPIN).visibility = View.VISIBLE

            dialog.findViewById<TextView>(R.id.attempts_remaining).text = "Scan your finger to continue"
            dialog.findViewById<Button>(R.id.btnForgotMpin).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tvActionText).text = "Scan finger $title"
        } else {
            if (!FingerprintAuthManager.isFingerprintAuthEnabled() && showFingerPrintHint == true) {
                // Fingerprint not enabled
                dialog.findViewById<TextView>(R.id.txtEnableFingerprintAuth).visibility = View.VISIBLE
            }
            dialog.findViewById<TextView>(R.id.tvActionText).text = "Enter MPIN $title"

            // Asks for the keyboard to be visible so the PIN field can be typed into as soon as
            // the dialog opens.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            pinView.requestFocus()
        }

        val now = MyTrueTimeRx.now().time
        Timber.tag(TAG).v("now : %s", now)
        Timber.tag(TAG).v("invlaidMpinRetryTime : %s", mpinData?.invalidMpinRetryTime)

        // With no stored retry time this is now - now = 0, so there is no lockout. A retry time of
        // 1,000,060,000 against a current time of 1,000,000,000 gives 60,000 ms, which is a
        // 60-second countdown.
        remainingTime = (mpinData?.invalidMpinRetryTime ?: now) - now
        Timber.tag(TAG).v("remainingTime : %s", remainingTime)

        // Both submit buttons start disabled; onFinish or a later six-character edit after the
        // lockout enables them again.
        if (remainingTime > 0) {
            countDownTimer = showTimer(remainingTime)
            countDownTimer?.start()
            dialog.findViewById<AppCompatButton>(R.id.btnOK).isEnabled = false
            dialog.findViewById<Button>(R.id.btnSingleAction).isEnabled = false
        }


        // The Done key submits by clicking OK only when six characters are entered and no lockout
        // is left. It returns true in either case, so the Done action is consumed even when
        // nothing is submitted.
        pinView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (pinView.text?.length == 6 && remainingTime <= 0)
                    okButton.performClick()
                true
            } else false
        }

        val failMsg: Array<String> = context.resources.getStringArray(R.array.mpin_messages)
        // nextInt(size) gives an index from 0 to size - 1, so each message in the array can be
        // picked.
        val rndomIdx = rgenerator.nextInt(failMsg.size)
        val noSharemPin = failMsg[rndomIdx]
        val doNotShareView: TextView = dialog.findViewById(R.id.doNotShareMpin)
        // A stored count of "1" means this is the last try, and the last-attempt warning takes the
        // place of every other message.
        val isInvalidMpinCountEqualToOne = mpinData?.remainingInvalidMpinCount != null && mpinData?.remainingInvalidMpinCount!!.toInt() == 1
        doNotShareView.text =
                if (isInvalidMpinCountEqualToOne)
                    context.getString(R.string.error_invalid_mpin_last_attempt)
                else when (sendCallAgainData?.errorMessage?.isNullOrBlank()) {
                    false -> sendCallAgainData?.errorMessage
                    else -> getSpannedText(noSharemPin)
                }

        pinView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                okButton.isEnabled = (charSequence.length == 6 && remainingTime <= 0)
                // Like OK, the single action button is gated on length and on the lockout time.
                dialog.findViewById<Button>(R.id.btnSingleAction).isEnabled = (charSequence.length == 6 && remainingTime <= 0)

                // Once six characters are in, the keyboard is hidden so the submit buttons are not
                // covered.
                if (charSequence.length == 6) {
                    with(context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager) {
                        hideSoftInputFromWindow(pinView.windowToken, 0)
                    }
                }
            }
        })

        // The single-button layout needs a title and an inactive fingerprint path; otherwise the
        // dual OK and Cancel row is shown.
        if (btnSingleActionTitle != null && (!FingerprintAuthManager.isFingerprintAuthEnabled() || FingerprintAuthManager.retriesExhausted())) { //Show single button and hide dual buttons
            dialog.findViewById<LinearLayout>(R.id.layoutDualButtons).visibility = View.GONE
            dialog.findViewById<Button>(R.id.btnSingleAction).visibility = View.VISIBLE
            dialog.findViewById<Button>(R.id.btnSingleAction).text = btnSingleActionTitle
            dialog.findViewById<ImageView>(R.id.btnSingleActionCancel).visibility = View.VISIBLE
        } else {
            dialog.findViewById<LinearLayout>(R.id.layoutDualButtons).visibility = View.VISIBLE
        }

        // Enable Fingerprint
        dialog.findViewById<TextView>(R.id.txtEnableFingerprintAuth).setOnClickListener {
            // NEW_TASK lets the start work when the context is not an activity; the dialog is then
            // dismissed without calling onCancel.
            val intent = Intent(context, PrivacySettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            dialog.dismiss()
        }

        //Listeners
        dialog.findViewById<Button>(R.id.btnSingleAction).setOnClickListener {
            // Hands the typed PIN to the caller, then closes the dialog; the button is only
            // enabled for six characters with no lockout left.
            onNext(pinView.text!!.toString())
            dialog.dismiss()
        }
        dialog.findViewById<ImageView>(R.id.btnSingleActionCancel).setOnClickListener {
            // Fingerprint listening is stopped before the caller is told about the cancel.
            FingerprintAuthManager.cancel()
            onCancel()
            dialog.dismiss()
        }
        // Fingerprint Auth Hooks
        dialog.findViewById<AppCompatButton>(R.id.btnUseMPIN).setOnClickListener { b ->
            FingerprintAuthManager.cancel()
            // Switching to MPIN refreshes the attempt line, which can also disable fingerprint
            // auth for later dialogs.
            showAttempts()
            dialog.findViewById<TextView>(R.id.tvActionText).text = "Enter MPIN $title"

            b.visibility = View.GONE
            dialog.findViewById<ImageView>(R.id.imgFingerprint).visibility = View.GONE
            okButton.visibility = View.VISIBLE
            dialog.findViewById<Button>(R.id.btnForgotMpin).visibility = View.VISIBLE

            // Focus and a layout pass come before showSoftInput, because the field was GONE until
            // now and the keyboard is asked for a visible, focused view.
            pinView.visibility = View.VISIBLE
            pinView.requestFocus()
            pinView.requestLayout()
            with(context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager) {
                showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Opens the help screen in its forgot-MPIN view and closes the dialog without calling
        // onCancel.
        dialog.findViewById<Button>(R.id.btnForgotMpin).setOnClickListener {
            context.startActivity(Intent(context, GetHelpActivity::class.java).apply {
                putExtra("view_type", "forgot_mpin")
            })
            dialog.dismiss()
        }

        //Listeners
        okButton.setOnClickListener {
            // Passes the typed text on as the PIN.
            onNext(pinView.text!!.toString())
            dialog.dismiss()
        }
        // Same as the single-button cancel: stop fingerprint, notify the caller, close.
        cancelButton.setOnClickListener {
            FingerprintAuthManager.cancel()
            onCancel()
            dialog.dismiss()
        }

        // A transparent window lets the layout's own background shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog is shown before authentication starts, so the callbacks below act on views
        // that are already on screen.
        dialog.show()

        // Initiate FingerprintAuth
        FingerprintAuthManager.authenticate(context, object: FingerprintAuthManager.FingerprintAuthListener {
            // Any error shows its message if there is one, then reuses btnUseMPIN's click handler
            // to switch to PIN entry.
            override fun onError(errorCode: Int?, errorMessage: String?) {
                errorMessage?.let {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }

                // Switch to MPIN Prompt
                dialog.findViewById<AppCompatButton>(R.id.btnUseMPIN).performClick()
            }

            // A retry only shows a toast; the fingerprint prompt stays up for another scan.
            override fun onShouldRetry(retryCode: Int?, retryMessage: String?) {
                Toast.makeText(context, retryMessage, Toast.LENGTH_SHORT).show()
            }

            // On success the PIN stored under "MPIN" is handed on in place of typed input, so
            // onNext gets the same kind of value on both paths.
            override fun onSuccess() {
                onNext(NorteNixSecurityHelper.getString("MPIN")!!)
                dialog.dismiss()
            }
        })

        // Cancelling the timer on dismiss stops onTick and onFinish from touching the views of a
        // closed dialog.
        dialog.setOnDismissListener {
            countDownTimer?.cancel()
        }
    }

    /**
     * Writes the stored remaining-attempt count into the attempt line and may turn fingerprint
     * auth off; mpinData must already be loaded by show().
     */
    fun showAttempts() {
        val remainingMpinAttempts = mpinData?.remainingInvalidMpinCount
        // Any stored count other than "10" turns fingerprint auth off, while a missing count
        // leaves it on. This runs whenever the attempt line is shown, including after the
        // countdown and on switching to MPIN.
        if (remainingMpinAttempts != null && remainingMpinAttempts != "10" &&
                FingerprintAuthManager.isFingerprintAuthEnabled() &&
                !FingerprintAuthManager.retriesExhausted()
        ) {
            // Disable fingerprint auth
            FingerprintAuthManager.disableFingerprintAuthentication()
            Toast.makeText(context, "Fingerprint authentication disable due to incorrect MPIN", Toast.LENGTH_LONG).show()
        }

        if (remainingMpinAttempts == null) {
            dialog.findViewById<TextView>(R.id.attempts_remaining).visibility = View.INVISIBLE
            return
        }
        dialog.findViewById<TextView>(R.id.attempts_remaining).setTextColor(dialog.context.resources.getColor(R.color.greenblue))
        // A missing count hides the line. Counts of 0, 1 or 2 are shown in red, and anything else
        // stays green.
        if ((remainingMpinAttempts?.toLong() ?: 0) < 3) {
            dialog.findViewById<TextView>(R.id.attempts_remaining).setTextColor(dialog.context.resources.getColor(R.color.mpin_Red))
        }
        // The count is shown as stored; for example, "2" gives red text reading "2 attempts
        // remaining".
        dialog.findViewById<TextView>(R.id.attempts_remaining).text = "$remainingMpinAttempts attempts remaining"

        dialog.findViewById<TextView>(R.id.attempts_remaining).visibility = View.VISIBLE
    }

    /**
     * Collects the dialog's settings for build(). The four lateinit fields throw if read before
     * they are set, and the companion build function always sets them.
     */
    class Builder {
        lateinit var context: Context
        lateinit var title: String
        var okBtnText: String? = null
        var reasonTitle: String? = null
        var amount: String? = null
        var targetImageUrl: String? = null
        var targetName: String? = null
        var targetSubTitle: String? = null
        lateinit var onNext: (String) -> Unit
        lateinit var onCancel: () -> Unit
        var btnSingleTitle: String? = null
        var sendCallAgainData: SendCallAgainData? = null
        var showFingerPrintHint: Boolean? = null

        fun context(context: Context) = apply { this.context = context }
        fun title(title: String) = apply { this.title = title }
        fun reasonTitle(reasonTitle: String) = apply { this.reasonTitle = reasonTitle }
        fun targetImageUrl(targetImageUrl: String) = apply { this.targetImageUrl = targetImageUrl }
        fun targetName(targetName: String) = apply { this.targetName = targetName }
        fun targetSubTitle(targetSubTitle: String) = apply { this.targetSubTitle = targetSubTitle }
        fun onNext(onNext: (String) -> Unit) = apply { this.onNext = onNext }
        fun onCancel(onCancel: () -> Unit) = apply { this.onCancel = onCancel }
        fun btnSingleTitle(title: String) = apply { this.btnSingleTitle = title }
        fun sendCallAgainData(sendCallAgainData: SendCallAgainData? = null) = apply { this.sendCallAgainData = sendCallAgainData }
        fun showFingerPrintHint(hint: Boolean) = apply { this.showFingerPrintHint = hint }
        /**
         * Passes the whole builder to the private secondary constructor.
         */
        fun build() = MPINVerificationDialog(this)
    }

    /**
     * Copies each builder field into the primary constructor; btnSingleTitle becomes
     * btnSingleActionTitle.
     */
    private constructor(builder: Builder) : this(
            context = builder.context,
            okBtnText = builder.okBtnText,
            reasonTitle = builder.reasonTitle,
            amount = builder.amount,
            targetImageUrl = builder.targetImageUrl,
            targetName = builder.targetName,
            targetSubTitle = builder.targetSubTitle,
            title = builder.title,
            onNext = builder.onNext,
            onCancel = builder.onCancel,
            btnSingleActionTitle = builder.btnSingleTitle,
            sendCallAgainData = builder.sendCallAgainData,
            showFingerPrintHint = builder.showFingerPrintHint
    )
}
