/*
 * Koin definition that creates a UserSettingsViewModel, resolving all five constructor arguments
 * by type from the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel

import org.koin.core.definition.Definition

val UserSettingsViewModelDefinition: Definition<UserSettingsViewModel> = {
    UserSettingsViewModel(get(),get(),get(),get(),get())
}
