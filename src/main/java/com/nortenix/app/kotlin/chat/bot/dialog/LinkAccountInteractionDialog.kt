/*
 * A dialog for linking an account in two steps: a text field for an identifier, then a 4-digit
 * one-time code. Each step stores its input on linkAccountInteraction and reports the
 * interaction's SubmitAction to actionCallback, and Cancel reports its CancelAction. The isOTPOnly
 * flag must be set before show(), because show() reads it to choose which step's views to wire.
 * One countdown timer, built with the dialog, is started each time the code layout loads and is
 * cancelled by Cancel.
 */
package com.nortenix.app.kotlin.chat.bot.dialog

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.CancelAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.LinkAccountInteraction
import com.nortenix.common.widgets.pinview.SharpPinView

class LinkAccountInteractionDialog(
	context: Context,
	val linkAccountInteraction: LinkAccountInteraction,
	dialogLayoutId:Int= R.layout.bot_link_account_dialog
):
	InteractionDialog(context,linkAccountInteraction,dialogLayoutId){

	var isOTPOnly=false
	/**
	 * Built once per dialog instance, so every call to loadOTPLayout restarts this same 60-second
	 * countdown rather than creating a new one.
	 */
	private val resendOTPTimer:CountDownTimer=showOTPResendProgress()

	private fun loadOTPLayout(){
		// Replaces the current layout, so every later findViewById, including the btnCancel lookup
		// in show(), resolves against the code layout.
		dialog.setContentView(R.layout.bot_link_account_otp_dialog)

		dialog.findViewById<TextView>(R.id.txtOtpText).text=linkAccountInteraction.otpText

		val pinView=dialog.findViewById<SharpPinView>(R.id.otpLinkAccount)
		pinView.requestFocus()
		resendOTPTimer.start()
		dialog.findViewById<Button>(R.id.btnResendOTP).setOnClickListener {
			// The flag is cleared before the SubmitAction is reported, so a resend is sent with
			// isOTPOnly already false.
			isOTPOnly = false
			@Suppress("UNCHECKED_CAST") actionCallback?.onDialogAction(
				interaction,
				interaction.actions?.find { it is SubmitAction },
				this as InteractionDialog
			)
		}
		val inputManager=context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputManager.showSoftInput(pinView,InputMethodManager.SHOW_IMPLICIT)
		pinView.addTextChangedListener(object : TextWatcher{
			override fun afterTextChanged(s: Editable?) {}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// submit automatically once the full 4-digit code is entered
				if(s?.length==4){
					linkAccountInteraction.otpCode=s.toString()
					@Suppress("UNCHECKED_CAST") actionCallback?.onDialogAction(
						this@LinkAccountInteractionDialog.interaction,
						this@LinkAccountInteractionDialog.interaction.actions?.find { it is SubmitAction },
						this@LinkAccountInteractionDialog
						)
					// Dismissal does not stop the timer, but its callbacks check isShowing, so
					// later ticks change nothing on screen.
					dialog.dismiss()
				}
			}
		})
	}

	private fun showOTPResendProgress(): CountDownTimer {
		// Runs for 60,000 ms and ticks every 1,000 ms.
		val timer=object: CountDownTimer(60*1000,1000) {
			override fun onFinish() {
				// When the countdown ends, the button gets its ready colour, the text "Send
				// Again", and is enabled.
				if(dialog?.isShowing==true) {
					dialog?.findViewById<Button>(R.id.btnResendOTP)
							?.setTextColor(Color.parseColor("#23ce7e"))
					dialog?.findViewById<Button>(R.id.btnResendOTP)?.text = "Send Again"
					dialog?.findViewById<Button>(R.id.btnResendOTP)?.isEnabled = true
				}
			}

			override fun onTick(millisUntilFinished: Long) {
				if(dialog?.isShowing==true) {
					dialog?.findViewById<Button>(R.id.btnResendOTP)
							?.setTextColor(Color.parseColor("#d1d1d1"))
					// Whole seconds left, rounded down: 42,300 ms gives "42".
					val seconds = "${millisUntilFinished / 1000}"

					val textToShow = context.getString(R.string.send_again_in_n_seconds, seconds)
					// highlight the remaining seconds that follow "(IN "
					val position = textToShow.indexOf("(IN ") + 4
					val ss1 = SpannableString(textToShow)
					ss1.setSpan(
							ForegroundColorSpan(Color.parseColor("#23ce7e")),
							position, position + seconds.length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					dialog?.findViewById<Button>(R.id.btnResendOTP)
							?.setText(ss1, TextView.BufferType.SPANNABLE)
				}
			}
		}
		return timer
	}

	/**
	 * Passes the interaction, action and dialog on unchanged, and does nothing when no callback is
	 * set.
	 */
	override fun onDialogAction(
		interaction: Interaction,
		action: Action?,
		dialog: InteractionDialog
	) {
		actionCallback?.onDialogAction(interaction, action, dialog)
	}

	override fun show() {
		// In code mode the identifier layout is never wired and the code layout takes its place.
		if (isOTPOnly) loadOTPLayout() else {
			val linkAccountIdentifer=dialog.findViewById<EditText>(R.id.txtLinkAccountId)
			linkAccountIdentifer.hint=linkAccountInteraction.mappingText
			linkAccountIdentifer.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// Next is enabled only while the field has at least one character.
					dialog.findViewById<Button>(R.id.btnNext).isEnabled = !s.isNullOrEmpty()
				}

				override fun afterTextChanged(s: Editable?) {}
			})
			dialog.findViewById<Button>(R.id.btnNext).setOnClickListener {
				// The text is read again at click time, so it is the current field value.
				linkAccountInteraction.merchantUserId = dialog.findViewById<EditText>(R.id.txtLinkAccountId).text.toString()
				@Suppress("UNCHECKED_CAST") actionCallback?.onDialogAction(
					this@LinkAccountInteractionDialog.interaction,
					interaction.actions?.find { it is SubmitAction },
					this@LinkAccountInteractionDialog as InteractionDialog
				)
			}
		}
		// Wired in both modes. Cancelling also stops a countdown that may be running.
		dialog.findViewById<Button>(R.id.btnCancel).setOnClickListener {
			resendOTPTimer.cancel()
			@Suppress("UNCHECKED_CAST") actionCallback?.onDialogAction(
				this@LinkAccountInteractionDialog.interaction,
				(interaction as Interaction).actions?.find { it is CancelAction },
				this as InteractionDialog
			)
		}
		super.show()
	}

	/**
	 * A chainable setter that returns the dialog, so the mode can be set just before show().
	 */
	fun isOTPOnly(value: Boolean): InteractionDialog {
		isOTPOnly = value
		return this
	}
}
