/*
 * Hides the soft keyboard through the fragment's keyboardUtils. Once it is hidden, the description
 * field is made non-focusable but still enabled and text-selectable, so its text can be copied but
 * not edited. Nothing happens if keyboardUtils is null.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.view.View

class HideKeyboardClickListener(private val fragment: NewDisputeAddDetailsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.keyboardUtils?.hideKeyboard {
            fragment.binding.tvDescriptionValue.run {
                isFocusable = false
                isFocusableInTouchMode = false
                isEnabled = true
                setTextIsSelectable(true)

            }
        }

    }

}
