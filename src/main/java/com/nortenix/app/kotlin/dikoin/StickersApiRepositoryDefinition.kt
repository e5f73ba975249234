/*
 * Koin factory that builds a StickersApiRepository from the scope's NetworkUtils binding, ignoring
 * definition parameters. StickersModuleBlock registers it as Single, so one instance is kept.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.common.utils.NetworkUtils
import com.nortenix.stickers.repositories.StickersApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StickersApiRepositoryDefinition : Function2<Scope, DefinitionParameters,
    StickersApiRepository> {
  public override operator fun invoke(scope: Scope, it: DefinitionParameters):
      StickersApiRepository = StickersApiRepository(scope.get(NetworkUtils::class, null, null))
}
