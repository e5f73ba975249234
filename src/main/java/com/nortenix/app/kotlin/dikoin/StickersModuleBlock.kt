/*
 * Registers the stickers feature in a Koin module: StickersViewModel as a view-model factory and
 * StickersApiRepository as a single. Each definition copies the module's created-at-start and
 * override flags. The view model's factory resolves the repository, so a binding for
 * StickersApiRepository must exist when a StickersViewModel is requested.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nortenix.app.kotlin.dikoin

import com.nortenix.stickers.repositories.StickersApiRepository
import com.nortenix.stickers.viewmodel.StickersViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.setIsViewModel

internal object StickersModuleBlock : Function1<Module, Unit> {
  public override operator fun invoke(module: Module) {
    val viewModelDefinition = BeanDefinition<StickersViewModel>(null, null, StickersViewModel::class)
    viewModelDefinition.definition = StickersViewModelDefinition
    viewModelDefinition.kind = Kind.Factory
    viewModelDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    viewModelDefinition.options.override = module.override
    module.definitions.add(viewModelDefinition)
    viewModelDefinition.setIsViewModel()

    val repositoryDefinition = BeanDefinition<StickersApiRepository>(null, null,
        StickersApiRepository::class)
    repositoryDefinition.definition = StickersApiRepositoryDefinition
    // Single gives every StickersViewModel the same repository instance, while each view model
    // itself is built fresh by its Factory definition.
    repositoryDefinition.kind = Kind.Single
    repositoryDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    repositoryDefinition.options.override = module.override
    module.definitions.add(repositoryDefinition)
  }
}
