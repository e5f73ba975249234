/*
 * Empty callback: invoking it does nothing and returns Unit.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

object CameraClickCancel : Function0<Unit>{
    override fun invoke() {

    }
}
