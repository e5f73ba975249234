/*
 * Adds RestoreViewModel to a Koin module as a view-model factory backed by
 * RestoreViewModelDefinition. It copies the module's created-at-start and override flags onto the
 * definition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.backup.RestoreViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.setIsViewModel

internal object RestoreModuleBlock : Function1<Module, Unit> {
  public override operator fun invoke(module: Module) {
    val viewModelDefinition = BeanDefinition<RestoreViewModel>(null, null, RestoreViewModel::class)
    viewModelDefinition.definition = RestoreViewModelDefinition
    // Factory kind means each lookup builds a new RestoreViewModel. setIsViewModel below tags it
    // for the Android view-model resolver.
    viewModelDefinition.kind = Kind.Factory
    viewModelDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    viewModelDefinition.options.override = module.override
    module.definitions.add(viewModelDefinition)
    viewModelDefinition.setIsViewModel()
  }
}
