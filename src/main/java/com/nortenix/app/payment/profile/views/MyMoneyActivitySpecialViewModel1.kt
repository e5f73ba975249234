/*
 * Lazy initializer for MyMoneyActivity's biometric view model: invoke asks Koin for a
 * VeridiumBiometricVerificationViewModel scoped to owner.
 */
package com.nortenix.app.payment.profile.views

import org.koin.core.parameter.ParametersDefinition
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.nortenix.app.kotlin.veridium_biometric_verification.VeridiumBiometricVerificationViewModel
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class MyMoneyActivitySpecialViewModel1(private val owner: LifecycleOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * parameters is cast to Koin's ParametersDefinition; MyMoneyActivity passes null for both
     * qualifier and parameters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        owner.getViewModel(VeridiumBiometricVerificationViewModel::class, qualifier, parameters as ParametersDefinition?)
}
