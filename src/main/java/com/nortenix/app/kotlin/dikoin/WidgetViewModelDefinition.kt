/*
 * Builds WidgetViewModel for Koin from one dependency resolved out of the container.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.home.widgets.viewmodel.WidgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and the dependency's type is inferred from the constructor.
 */
val WidgetViewModelDefinition: Scope.(DefinitionParameters) -> WidgetViewModel = { WidgetViewModel(get()) }
