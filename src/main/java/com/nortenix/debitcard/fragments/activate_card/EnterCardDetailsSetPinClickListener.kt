/*
 * On click, navigates to the set PIN destination with the fragment's current debit card under the
 * "card" key; no navigation options are passed.
 */
package com.nortenix.debitcard.fragments.activate_card

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R

internal class EnterCardDetailsSetPinClickListener(private val fragment: EnterCardDetailsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController()
            .navigate(
                R.id.setPIN,
                bundleOf("card" to fragment.debitCard),
                null
            )
    }
}
