/*
 * Shows a dialog where the user claims a seat as male or female. When the incoming seat state
 * allows only one gender, it disables and greys out the other option and shows a filled-in note.
 * The binding is inflated once at construction and attached to the base dialog only inside show().
 * Checking a box reports the matching reserved state through onSelect and closes the dialog.
 * Cancel closes it and then calls onCancel.
 */
package com.nortenix.busticketing.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.DialogSeatSelectionBinding
import com.nortenix.busticketing.model.SeatModel.SeatState
import com.nortenix.common.dialog.BaseDialog

class DialogSeatSelection(
        private val context: Context,
        private val state: SeatState?=null,
        private val onSelect:(SeatState)->Unit={},
        private val onCancel:()->Unit={},
        layoutRes: Int = R.layout.dialog_seat_selection
):BaseDialog(context ,layoutRes) {

    private var binding: DialogSeatSelectionBinding? = null
    init {
        // The binding is inflated without a parent, so it becomes the dialog's content only when
        // show() calls setContentView.
        binding = DialogSeatSelectionBinding.inflate(LayoutInflater.from(context))
    }

    override fun show() {
        binding?.rootView?.let { dialog.setContentView(it) }
        dialog.setCanceledOnTouchOutside(false)
        // One drawable is shared by whichever checkbox gets disabled below.
        val disabledDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unchecked_disabled)
        binding?.tvNote?.apply {
            if(state==SeatState.AVAILABLE_MALE){
                binding?.checkboxFemale?.isEnabled = false
                binding?.checkboxFemale?.setTextColor(ContextCompat.getColor(this@DialogSeatSelection.context, R.color.ux_text_color_grey2))
                binding?.checkboxFemale?.setButtonDrawable(disabledDrawable)
                binding?.tvNote?.let {
                    // The note's current text is the format pattern, so a %s placeholder in it
                    // becomes "male".
                    val str = String.format(it.text.toString(), "male")
                    it.setText(str)
                }
                visibility = View.VISIBLE
            }
            else if(state==SeatState.AVAILABLE_FEMALE){
                binding?.checkboxMale?.isEnabled = false
                binding?.checkboxMale?.setTextColor(ContextCompat.getColor(this@DialogSeatSelection.context, R.color.ux_text_color_grey2))
                binding?.checkboxMale?.setButtonDrawable(disabledDrawable)
                binding?.tvNote?.let {
                    val str = String.format(it.text.toString(), "female")
                    it.setText(str)
                }
                visibility = View.VISIBLE
            }
            else{
                binding?.checkboxFemale?.isEnabled = true
                binding?.checkboxMale?.isEnabled = true
                visibility = View.GONE
            }
        }

        // The listener runs on both check and uncheck, and the dialog closes either way, but
        // onSelect is called only when the box becomes checked.
        binding?.checkboxMale?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding?.checkboxMale?.isChecked = true
                onSelect(SeatState.RESERVED_MALE)
            }
            dialog.dismiss()
        }
        binding?.checkboxFemale?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding?.checkboxFemale?.isChecked = true
                onSelect(SeatState.RESERVED_FEMALE)
            }
            dialog.dismiss()
        }
        // The dialog is dismissed before onCancel runs, so the callback sees it already closed.
        binding?.btnCancel?.setOnClickListener {
            dialog.dismiss()
            onCancel.invoke()
        }

        (dialog).show()
    }

}
