package com.nortenix.app.dispute.ui.dispute_details

class NavigateBackAction(private val activity: DisputeDetailsActivity) : Function0<Unit> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * The body is native code, with the library loaded when this class initialises.
     */
    override external fun invoke()
}
