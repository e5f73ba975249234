/*
 * Koin definition that builds a GenerateOTPBiometricViewModel, resolving both constructor
 * arguments by type from the calling scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.viewmodel.GenerateOTPBiometricViewModel

import org.koin.core.definition.Definition

val GenerateOTPBiometricViewModelDefinition: Definition<GenerateOTPBiometricViewModel> = {
    GenerateOTPBiometricViewModel(this.get(),this.get())
}
