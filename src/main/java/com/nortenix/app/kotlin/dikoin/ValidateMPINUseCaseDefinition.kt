/*
 * Builds ValidateMPINUseCase for Koin from two container-resolved dependencies.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.home.widgets.domain.ValidateMPINUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * WidgetModuleBody registers this as a single, so one instance is shared.
 */
val ValidateMPINUseCaseDefinition: Scope.(DefinitionParameters) -> ValidateMPINUseCase = { ValidateMPINUseCase(get(), get()) }
