/*
 * Koin definition that creates a ConsumerProfileUseCase from one dependency looked up in the given
 * scope. The definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.ConsumerProfileUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConsumerProfileUseCaseDefinition : Lambda<ConsumerProfileUseCase>(2), Function2<Scope, DefinitionParameters, ConsumerProfileUseCase> {
    override fun invoke(single: Scope, it: DefinitionParameters): ConsumerProfileUseCase {
        // get() infers its type from the constructor, so the scope must hold a binding for that
        // type.
        return ConsumerProfileUseCase(single.get());
    }
}
