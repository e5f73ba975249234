/*
 * Koin definition that creates an UpdateConsumerEmailUseCase from one dependency in the resolving
 * scope, ignoring any definition parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.UpdateConsumerEmailUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateConsumerEmailUseCaseDefinition : Lambda<UpdateConsumerEmailUseCase>(2), Function2<Scope, DefinitionParameters, UpdateConsumerEmailUseCase> {
    override fun invoke(single: Scope, it: DefinitionParameters): UpdateConsumerEmailUseCase {
        // get() infers the requested type from the constructor, so that type must be bound.
        return UpdateConsumerEmailUseCase(single.get());
    }
}
