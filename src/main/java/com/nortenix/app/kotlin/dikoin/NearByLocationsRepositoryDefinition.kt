/*
 * Koin definition that creates a NearByLocationsRepository, resolving its one constructor argument
 * by type from the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.common.repository.NearByLocationsRepository

import org.koin.core.definition.Definition

val NearByLocationsRepositoryDefinition: Definition<NearByLocationsRepository> = {
    NearByLocationsRepository(get())
}
