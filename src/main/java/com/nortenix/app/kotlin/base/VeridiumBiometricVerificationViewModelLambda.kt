/*
 * Implements () -> ViewModel so a VeridiumBiometricVerificationViewModel lookup can be passed
 * around and run later. Invoking it calls Koin's getViewModel on the stored owner.
 */
package com.nortenix.app.kotlin.base

import org.koin.core.parameter.DefinitionParameters
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.nortenix.app.kotlin.veridium_biometric_verification.VeridiumBiometricVerificationViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VeridiumBiometricVerificationViewModelLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Nothing is cached in this class, so every invoke repeats the Koin lookup.
        return owner.getViewModel(VeridiumBiometricVerificationViewModel::class, qualifier, parameters)
    }
}
