/*
 * Koin definition that creates a NearByLocationsViewModel, fetching its one constructor argument
 * from the scope by type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.common.viewmodel.NearByLocationsViewModel

import org.koin.core.definition.Definition

val NearByLocationsViewModelDefinition: Definition<NearByLocationsViewModel> = {
    NearByLocationsViewModel(get())
}
