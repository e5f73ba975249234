/*
 * Builds OneLinkViewModel for Koin from four container-resolved dependencies.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.onelink.OneLinkViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This definition is used with viewModel(), so each ViewModel owner gets a fresh instance rather
 * than a shared one.
 */
val OneLinkViewModelDefinition: Scope.(DefinitionParameters) -> OneLinkViewModel = {
    OneLinkViewModel(get(), get(), get(), get())}
