/*
 * Reloads the main screen's beneficiaries whenever an item action reports back, whatever the
 * result holds.
 */
package com.nortenix.app.payment.ibft.fragment

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

class IBFTMainItemClickObserver(private val fragment: IBFTMainFragment) : Observer<Result<*>> {
    override fun onChanged(value: Result<*>?) {
        fragment.getBeneficiaries()
    }
}
