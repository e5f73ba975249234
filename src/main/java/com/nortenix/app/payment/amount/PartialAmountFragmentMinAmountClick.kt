/*
 * Handles a click on the minimum-amount option. It acts only when the fragment has a positive
 * minimumAmount. It then calls resetAll, checks and highlights the minimum-amount row, makes that
 * minimum the payment amount, enables the next button and finally calls populateWalletBalance.
 */
package com.nortenix.app.payment.amount

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.nortenix.app.R
import com.nortenix.common.widgets.SmoothCheckBox

internal class PartialAmountFragmentMinAmountClick(
    private val fragment: PartialAmountFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A minimum of zero or less means there is no minimum to choose, so the click is ignored.
        // Each `!!` lookup below throws if the fragment has no view or the id is missing.
        if (fragment.minimumAmount > 0) {
            fragment.resetAll()
            fragment.view?.findViewById<SmoothCheckBox>(R.id.checkboxMinAmount)!!.setChecked(
                true,
                true
            )
            fragment.view?.findViewById<TextView>(R.id.lblMinAmount)!!.alpha = 1.0f
            fragment.view?.findViewById<TextView>(R.id.txtMinAmount)!!.alpha = 1.0f
            fragment.view?.findViewById<TextView>(R.id.lblMinAmount)!!.typeface =
                ResourcesCompat.getFont(fragment.requireContext(), R.font.lato_bold)
            // This is set before populateWalletBalance runs, so anything that reads paymentAmount
            // there already sees the minimum.
            fragment.paymentAmount = fragment.minimumAmount
            fragment.view?.findViewById<Button>(R.id.nextButton)!!.isEnabled =
                true
            fragment.populateWalletBalance()
        }
    }
}
