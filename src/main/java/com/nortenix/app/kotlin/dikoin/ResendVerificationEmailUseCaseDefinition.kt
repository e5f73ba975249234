/*
 * Koin definition returning a ResendVerificationEmailUseCase built from a single dependency taken
 * from the resolving scope. The DefinitionParameters are not used.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.ResendVerificationEmailUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lambda's arity of 2 corresponds to the scope and parameters that invoke accepts.
 */
object ResendVerificationEmailUseCaseDefinition : Lambda<ResendVerificationEmailUseCase>(2), Function2<Scope, DefinitionParameters, ResendVerificationEmailUseCase> {
    override fun invoke(single: Scope, it: DefinitionParameters): ResendVerificationEmailUseCase {
        // The dependency's type comes from the constructor, so the scope needs it bound.
        return ResendVerificationEmailUseCase(single.get());
    }
}
