/*
 * On ON_RESUME, reads the back-stack entry's arguments and applies them to the beneficiary
 * transfer screen. It stores "extras_id" in the fragment's purposeId, shows "extras_purpose" in
 * the purpose dropdown and re-evaluates whether Next is enabled.
 */
package com.nortenix.app.payment.ibft.fragment

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.nortenix.app.R

class BeneficiaryTransferResumeObserver(
    private val entry: NavBackStackEntry,
    private val fragment: BeneficiaryTransferFragment
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            val arguments = entry.arguments

            // Missing or empty arguments leave purposeId and the dropdown untouched. Every later
            // resume re-applies the same values while they stay in the bundle.
            if (arguments == null || arguments.isEmpty)
                return

            arguments?.let {args->

                fragment.purposeId = args?.getString("extras_id")
                val selectedDesc = args?.getString("extras_purpose")
                fragment.view?.findViewById<TextView>(R.id.purposeDropdown)
                    ?.setText(selectedDesc)

                fragment.view?.findViewById<Button>(R.id.btnNext)
                    ?.isEnabled = fragment.isFormValid()
            }
        }
    }
}
