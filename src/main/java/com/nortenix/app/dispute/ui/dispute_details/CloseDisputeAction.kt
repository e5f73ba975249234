package com.nortenix.app.dispute.ui.dispute_details

class CloseDisputeAction(private val fragment: DisputeDetailsFragment) : Function0<Unit> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * The body is native code, run as a no-argument function against the given fragment.
     */
    override external fun invoke()
}
