/*
 * Shows the biometric verification step with two bulleted ranges in its text; Next moves to the
 * ATM locator through the navigation graph.
 */
package com.nortenix.app.kotlin.bank.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import com.nortenix.app.R
import com.nortenix.common.fragment.BaseFragment

class BiometricVerificationFragment : BaseFragment() {
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bio_matric_verification, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spannable = SpannableString(getString(R.string.step5_biometric_verification))

        // The offsets 21 to 32 and 33 to 62 index into the string resource, so a text or
        // translation shorter than 62 characters makes setSpan throw, and changed wording moves
        // the bullets; 40 is the bullet gap width in pixels.
        spannable.setSpan(BulletSpan(40), 21, 32, 33)
        spannable.setSpan(BulletSpan(40), 33, 62, 33)

        requireView().findViewById<TextView>(R.id.TextView5).text = spannable

        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {
            // findNavController needs the clicked view to sit inside a NavHost whose graph has
            // this action.
            it.findNavController().navigate(R.id.action_biometricVerification_to_atmLocator)
        }
    }
}
