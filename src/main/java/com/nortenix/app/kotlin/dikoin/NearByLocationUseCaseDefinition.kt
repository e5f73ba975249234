/*
 * Koin definition that creates a NearByLocationUseCase and resolves its one dependency by type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.common.model.NearByLocationUseCase

import org.koin.core.definition.Definition

val NearByLocationUseCaseDefinition: Definition<NearByLocationUseCase> = {
    NearByLocationUseCase(get())
}
