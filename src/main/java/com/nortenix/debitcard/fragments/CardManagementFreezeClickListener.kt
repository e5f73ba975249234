/*
 * Freezes the current card on click: it hides shown details, shows the progress dialog and sends a
 * disable request, which CardDisabledResultObserver handles. The card type is upper-cased with
 * Locale.US, so the value sent does not depend on the device locale. A null debitCard yields a
 * request with null fields.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.reObserve
import com.nortenix.debitcard.model.EnableDisableCardRequest
import java.util.Locale

class CardManagementFreezeClickListener(
    private val fragment: CardManagementFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hideCardDetails()
        fragment.showProgressDialog()
        fragment.debitCardViewModel.freezeDebitCard(
            EnableDisableCardRequest(
                fragment.debitCard?.cardnumber,
                subAction = "disableDebitCard",
                cardType = fragment.debitCard?.cardtype?.toUpperCase(Locale.US)
            )
        ).reObserve(fragment.viewLifecycleOwner, CardDisabledResultObserver(fragment))
    }
}
