package com.nortenix.app.kotlin.settings.privacy

import android.os.Bundle
import android.widget.CompoundButton
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.model.Result

class ChangeDiscoveryModeActivity : BasePaymentActivity() {

    companion object {
        // The method bodies of this class live in the native library
        init {
            System.loadLibrary("dilates")
        }

        // Native bodies of the listeners set up in onCreate and updateSettingsOnServer
        @JvmStatic
        private external fun `onCreate$lambda_0`(
            p0: ChangeDiscoveryModeActivity,
            p1: CompoundButton?,
            p2: Boolean
        )

        /**
         * Second switch listener; it is native like the first and takes the same activity, button
         * and checked arguments.
         */
        @JvmStatic
        private external fun `onCreate$lambda_1`(
            p0: ChangeDiscoveryModeActivity,
            p1: CompoundButton?,
            p2: Boolean
        )

        /**
         * Receives the server Result for the settings update. The activity is passed as p0 because
         * this static function has no receiver.
         */
        @JvmStatic
        private external fun `updateSettingsOnServer$lambda_2`(
            p0: ChangeDiscoveryModeActivity,
            p1: Result<Any?>?
        )
    }

    public override external fun onCreate(savedInstanceState: Bundle?)

    private external fun updateSettingsOnServer()
}
