/*
 * Collects a six-digit MPIN and enables Next only when the entry validates. On Next it turns the
 * PIN into a pin block and navigates to the confirm step, carrying it in SecurityParams. The eye
 * button toggles whether the digits are masked. Validation runs through hasFocusOrClick, first
 * from a delayed check after view creation and then from onTextChanged, whose listener is added in
 * onResume. Each lookup goes through requireView(), so these paths need the fragment's view to
 * exist.
 */
package com.nortenix.app.payment.profile.resetMPIN.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.R
import com.nortenix.app.isValid
import com.nortenix.app.validateText
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.utils.ValidationError
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.widgets.pinview.SharpPinView

class ResetMPINFragment : BaseFragment(), View.OnClickListener, TextWatcher {

	override fun onConnectionStatusChange(isOnline: Boolean) {}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_reset_mpin, container, false)
	}

	override fun onClick(v: View?) {
		// The clicked view is matched by comparing its id with the ids of btnNext and btnEye found
		// in this view.
		if (v?.id == requireView().findViewById<Button>(R.id.btnNext).id) {
			(getActivity() as BasePaymentActivity?)?.run {
				// Navigation happens only inside the callback, once a pin block is returned. The
				// ?. skips only a null activity; an activity of another type makes the cast throw.
				this.generatePinBlockWithMpin(requireView().findViewById<SharpPinView>(R.id.pinView).text.toString()) { pinBlock ->
					v!!.findNavController().navigate(
						R.id.action_createMpinFragment_to_confirmMpinFragment,
						bundleOf(
							"securityParams" to SecurityParams().also { it.pinBlock = pinBlock }),
						null
					)
				}

			}
		} else if (v?.id == requireView().findViewById<ImageView>(R.id.btnEye).id) {
			// Toggle between showing the PIN as plain digits and masking it
			if (requireView().findViewById<SharpPinView>(R.id.pinView).inputType != InputType.TYPE_CLASS_NUMBER) {
				// Any input type other than plain numeric counts as masked, so the first tap
				// reveals the digits.
				requireView().findViewById<SharpPinView>(R.id.pinView).inputType =
					InputType.TYPE_CLASS_NUMBER
				requireView().findViewById<ImageView>(R.id.btnEye)
					.setImageResource(R.drawable.ic_eye_view_green)
				// The cursor is put after the last digit once the input type has changed.
				requireView().findViewById<SharpPinView>(R.id.pinView)
					.setSelection(requireView().findViewById<SharpPinView>(R.id.pinView).length())
			} else {
				requireView().findViewById<SharpPinView>(R.id.pinView).inputType =
					InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
				requireView().findViewById<ImageView>(R.id.btnEye)
					.setImageResource(R.drawable.ic_eye_hide)
				requireView().findViewById<SharpPinView>(R.id.pinView)
					.setSelection(requireView().findViewById<SharpPinView>(R.id.pinView).length())
			}
		}
	}

	/**
	 * Returns true only if pinView has focus (or isClick is set), holds exactly 6 characters and
	 * passes isValid with MPIN_REGIX. For example, 5 digits gives false and clears the error,
	 * while 6 matching digits gives true. Any other case clears lytMpin's error and returns false.
	 */
	private fun hasFocusOrClick(isClick: Boolean = false): Boolean {
		if (requireView().findViewById<SharpPinView>(R.id.pinView)
				.hasFocus() || isClick
		) {
			if (requireView().findViewById<SharpPinView>(R.id.pinView)
					.text?.length == 6
			) {
				// At six characters, validateText shows "Invalid MPIN" on lytMpin if the entry
				// fails MPIN_REGIX.
				requireView().findViewById<EditText>(R.id.pinView)
					.validateText(
						null, inputLayout = requireView().findViewById<TextInputLayout>(R.id.lytMpin),
						validationEnum = ValidationEnum.MPIN_REGIX, error = "Invalid MPIN"
					)
				// The keyboard hides once six characters are in, whether the entry is valid or
				// not.
				hideKeyboard(requireView().findViewById<View>(R.id.pinView))
				return requireView().findViewById<EditText>(R.id.pinView)
					.isValid(validationEnum = ValidationEnum.MPIN_REGIX)
			}
		}
		requireView().findViewById<TextInputLayout>(R.id.lytMpin).error = null
		return false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The 300 ms delay runs after layout. By then the view may be gone, and requireView()
		// would throw, hence the getView() check.
		requireView().findViewById<SharpPinView>(R.id.pinView)
			.postDelayed({
				if (getView() == null) return@postDelayed
				showKeyboard(requireView().findViewById<View>(R.id.pinView))
				// Sets Next's initial state from the text already present.
				requireView().findViewById<Button>(R.id.btnNext).isEnabled =
					hasFocusOrClick()
			}, 300)
		requireView().findViewById<Button>(R.id.btnNext).setOnClickListener(this)
		requireView().findViewById<ImageView>(R.id.btnEye).setOnClickListener(this)
	}


	override fun onResume() {
		super.onResume()
		// Text changes reach onTextChanged only after this registration.
		requireView().findViewById<SharpPinView>(R.id.pinView)
			.addTextChangedListener(this)
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		try {
			// Re-evaluated on every edit, so Next turns off as soon as the length leaves 6.
			requireView().findViewById<Button>(R.id.btnNext).isEnabled = hasFocusOrClick()
		} catch (ex: ValidationError) {
			// Next is disabled if a ValidationError escapes the check.
			requireView().findViewById<Button>(R.id.btnNext).isEnabled = false
		}
	}

	override fun afterTextChanged(s: Editable?) {}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
