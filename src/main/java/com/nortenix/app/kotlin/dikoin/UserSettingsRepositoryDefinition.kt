/*
 * Koin definition that creates a UserSettingsRepository, resolving its one constructor argument by
 * type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.settings.respository.UserSettingsRepository

import org.koin.core.definition.Definition

val UserSettingsRepositoryDefinition: Definition<UserSettingsRepository> = {
    UserSettingsRepository(get())
}
