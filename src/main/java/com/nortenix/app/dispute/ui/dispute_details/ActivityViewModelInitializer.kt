package com.nortenix.app.dispute.ui.dispute_details

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import org.koin.core.qualifier.Qualifier

class ActivityViewModelInitializer(
    private val owner: LifecycleOwner,
    qualifier: Qualifier?,
    parameters: (() -> Any)?
) : Function0<DisputeViewModel> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * The body is native code; qualifier and parameters are not kept as fields.
     */
    override external fun invoke(): DisputeViewModel
}
