/*
 * Handles touches on the mobile number field of UpdateBeneficiaryFragment through its binding.
 * When a finger lifts over the right-hand compound drawable, it passes READ_CONTACTS, a rationale
 * string and UpdateBeneficiaryContactPermissionAction to doWithPermission.
 */
package com.nortenix.app.payment.ibft.fragment

import android.Manifest
import android.view.MotionEvent
import android.view.View
import com.nortenix.app.R

class UpdateBeneficiaryContactTouchListener(private val fragment: UpdateBeneficiaryFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // A touch on the right compound drawable of the mobile number field opens the contacts
            var rightDrawable = false
            // The hit zone is the rightmost bounds-width pixels of the field. With a 600 px field
            // and a 48 px icon, any x from 552 up counts as a hit.
            if(event.x >= fragment.binding.mobileNumber.width - fragment.binding.mobileNumber.compoundDrawables[2].bounds.width()){
                rightDrawable = true
            }

            if(rightDrawable){

                fragment.doWithPermission(
                    mapOf(Manifest.permission.READ_CONTACTS to false),
                    fragment.getString(R.string.rationale_view_contacts),
                    UpdateBeneficiaryContactPermissionAction(fragment)
                )
                // Returning true consumes the up event so the field does not also handle it as a
                // tap.
                return true
            }

            return false
        }
        return false // Return false for other touch events
    }
}
