package com.nortenix.app.payment.profile.views

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.home.widgets.DashboardWidgetContainerFragment

/**
 * The activity is its own observer. onChanged receives untyped event items.
 */
class MyMoneyActivity : BasePaymentActivity(), Observer<Any?> {

    /**
     * Built on the first read of this property, not when the activity is constructed.
     */
    val veridiumBiometricVerificationViewModel by lazy(MyMoneyActivitySpecialViewModel1(this, null, null))
    /**
     * Code outside this activity can read it but not assign it. It is null until set.
     */
    var wallet: Wallet? = null
        private set
    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerWidget: DashboardWidgetContainerFragment

    external override fun onCreate(savedInstanceState: Bundle?)
    external override fun onChanged(eventItem: Any?)
    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    companion object { init { System.loadLibrary("dilates") } }
}
