/*
 * Koin factory for RestoreViewModel. It reads nothing from the scope or the parameters and calls
 * the no-argument constructor on every invocation.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.backup.RestoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RestoreViewModelDefinition : Function2<Scope, DefinitionParameters, RestoreViewModel> {
  public override operator fun invoke(scope: Scope, it: DefinitionParameters):
      RestoreViewModel = RestoreViewModel()
}
