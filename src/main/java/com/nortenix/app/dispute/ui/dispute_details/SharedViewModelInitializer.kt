package com.nortenix.app.dispute.ui.dispute_details

import androidx.fragment.app.Fragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.qualifier.Qualifier

class SharedViewModelInitializer(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val from: () -> Any?,
    parameters: (() -> Any)?
) : Function0<DisputeViewModel> {

    /** The view model of the owner `from` names, shared with the other screens of that owner. */
    override fun invoke(): DisputeViewModel =
        owner.getSharedViewModel(DisputeViewModel::class, qualifier, { from() as ViewModelStoreOwner }, null)
}
