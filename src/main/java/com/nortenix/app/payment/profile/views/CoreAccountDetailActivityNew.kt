package com.nortenix.app.payment.profile.views

import android.os.Bundle
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.models.SecurityParams
import kotlin.jvm.internal.Lambda

/**
 * Activity whose lifecycle and account-removal logic are native. The companion init loads
 * "dilates" before any of them can run.
 */
class CoreAccountDetailActivityNew : BasePaymentActivity() {

    /**
     * The view model is created on the first read of this property, not when the activity is
     * constructed.
     */
    private val viewModel by lazy(CoreAccountDetailActivityNewSpecialViewModel1(this, null, null))
    private var accountNumber: String? = null
    /**
     * This is lateinit, so reading bankLogoURL or bankName before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankLogoURL: String
    private lateinit var bankName: String
    /**
     * Starts at 0. It is internal, so other classes in this module can read and write it.
     */
    internal var coreAccountsCount: Int = 0
    var securityParams = SecurityParams()
    var isPrimary = false
    lateinit var callingBundle: Bundle
    var account: BankAccount? = null

    external override fun onCreate(savedInstanceState: Bundle?)

    private external fun removePrimaryAccountApiCall(value: String)

    /**
     * A native method called before its library is loaded throws UnsatisfiedLinkError. Class
     * initialization runs this load first.
     */
    companion object {
        /** The intent extra holding the BankAccount to show. */
        const val EXTRA_ACCOUNT = "account"

        init { System.loadLibrary("dilates") }
    }
}

/**
 * The arity 1 passed to Lambda matches the single-argument invoke.
 */
class CoreAccountDetailActivityNewOnRemoveAccountClick1(private val activity: CoreAccountDetailActivityNew) : Lambda<Any?>(1), Function1<Any?, Any?> {
    external override fun invoke(value: Any?): Any?
    companion object { init { System.loadLibrary("dilates") } }
}

class CoreAccountDetailActivityNewOnRemoveAccountClick4(private val activity: CoreAccountDetailActivityNew) : Lambda<Any?>(1), Function1<Any?, Any?> {
    external override fun invoke(value: Any?): Any?
    companion object { init { System.loadLibrary("dilates") } }
}

/**
 * This object holds no activity reference, so one shared instance serves every call.
 */
object CoreAccountDetailActivityNewOnRemoveAccountClick6 : Lambda<Any?>(1), Function1<Any?, Any?> {
    init { System.loadLibrary("dilates") }
    external override fun invoke(value: Any?): Any?
}

object CoreAccountDetailActivityNewOnRemoveAccountClick3 : Lambda<Any?>(1), Function1<Any?, Any?> {
    init { System.loadLibrary("dilates") }
    external override fun invoke(value: Any?): Any?
}

/**
 * The arity 0 passed to Lambda matches the no-argument invoke.
 */
object CoreAccountDetailActivityNewOnRemoveAccountClick5 : Lambda<Any?>(0), Function0<Any?> {
    init { System.loadLibrary("dilates") }
    external override fun invoke(): Any?
}

object CoreAccountDetailActivityNewOnRemoveAccountClick2 : Lambda<Any?>(0), Function0<Any?> {
    init { System.loadLibrary("dilates") }
    external override fun invoke(): Any?
}
