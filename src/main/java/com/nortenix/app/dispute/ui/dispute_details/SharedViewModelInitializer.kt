package com.nortenix.app.dispute.ui.dispute_details

import androidx.fragment.app.Fragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import org.koin.core.qualifier.Qualifier

class SharedViewModelInitializer(
    private val owner: Fragment,
    qualifier: Qualifier?,
    private val from: () -> Any?,
    parameters: (() -> Any)?
) : Function0<DisputeViewModel> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * The body is native code; only `from` is kept as a field, while qualifier and parameters are
     * not.
     */
    override external fun invoke(): DisputeViewModel
}
