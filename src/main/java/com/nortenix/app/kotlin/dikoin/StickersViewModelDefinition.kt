/*
 * Koin factory that builds a StickersViewModel from the StickersApiRepository in the scope. Each
 * call yields a new view model that shares the single repository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.stickers.repositories.StickersApiRepository
import com.nortenix.stickers.viewmodel.StickersViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StickersViewModelDefinition : Function2<Scope, DefinitionParameters,
    StickersViewModel> {
  public override operator fun invoke(scope: Scope, it: DefinitionParameters):
      StickersViewModel = StickersViewModel(scope.get(StickersApiRepository::class, null, null))
}
