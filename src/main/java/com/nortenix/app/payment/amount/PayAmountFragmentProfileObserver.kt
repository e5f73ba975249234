/*
 * Observes the consumer profile lookup for the pay-amount screen. A successful result with data is
 * stored on the fragment, and it fills the badge text and picture, shows the badge and enables the
 * next button. Any other result hides the badge.
 */
package com.nortenix.app.payment.amount

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.model.Result

internal class PayAmountFragmentProfileObserver(
    private val fragment: PayAmountFragment,
) : Observer<Result<ConsumerProfileInfoResponse?>> {

    override fun onChanged(value: Result<ConsumerProfileInfoResponse?>) {
        val res = value
        if (res.success && res.data != null) {
            fragment.consumerProfile = res.data
            fragment.view?.findViewById<TextView>(R.id.txtBadgeTitle)!!.text =
                res.data?.cnicName
            // A null nortenixId becomes "null@exampleapp" because String?.plus writes null as
            // "null". An id of "abc" yields "abc@exampleapp".
            fragment.view?.findViewById<TextView>(R.id.txtBadgeSubTitle)!!.text =
                res.data?.nortenixId.plus("@exampleapp")
            // The image comes from fragment.uiUser rather than from the fetched profile.
            ImageLoader.loadProfileImage(
                fragment.uiUser,
                fragment.view?.findViewById<ImageView>(R.id.imgDisplayPicture)!!
            )
            fragment.view?.findViewById<View>(R.id.lytProfileBadge)!!.visibility =
                View.VISIBLE
            fragment.view?.findViewById<Button>(R.id.nextButton)!!.isEnabled =
                true
        } else {
            // A failed lookup leaves the next button and any previously stored profile untouched.
            // The `!!` throws if the view is gone.
            fragment.view?.findViewById<View>(R.id.lytProfileBadge)!!.visibility =
                View.GONE
        }
    }
}
