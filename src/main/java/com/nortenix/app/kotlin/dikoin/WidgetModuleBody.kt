/*
 * Widget module body with the widget view model, created per owner, and a shared MPIN validation
 * use case.
 */
package com.nortenix.app.kotlin.dikoin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Both entries reuse the standalone definition lambdas.
 */
val WidgetModuleBody: Module.() -> Unit = {
    viewModel(definition = WidgetViewModelDefinition)
    single(definition = ValidateMPINUseCaseDefinition)
}
