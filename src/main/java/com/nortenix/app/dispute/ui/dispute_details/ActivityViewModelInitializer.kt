/*
 * Passed to lazy() as an initializer, it fetches the owner's DisputeViewModel from Koin with the
 * given qualifier on first access; DisputeDetailsActivity uses it with itself as the owner.
 */
package com.nortenix.app.dispute.ui.dispute_details

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

class ActivityViewModelInitializer(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    parameters: (() -> Any)?
) : Function0<DisputeViewModel> {

    /** The owner's Koin view model (parameters are not passed on). */
    override fun invoke(): DisputeViewModel = owner.getViewModel(DisputeViewModel::class, qualifier, null)
}
