package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.data.DisputeRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DisputeRepositoryDefinition : Function2<Scope, DefinitionParameters, DisputeRepository> {
    /**
     * p1 is the resolving scope; p2's definition parameters are not used.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): DisputeRepository =
        DisputeRepository(p1.get())

}
