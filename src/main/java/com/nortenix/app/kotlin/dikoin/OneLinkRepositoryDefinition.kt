/*
 * Builds OneLinkRepository for Koin from one dependency resolved out of the container.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.onelink.repository.OneLinkRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * UtilityModuleBody registers this as a single, so the lambda runs at most once per container.
 */
val OneLinkRepositoryDefinition: Scope.(DefinitionParameters) -> OneLinkRepository = { OneLinkRepository(get()) }
