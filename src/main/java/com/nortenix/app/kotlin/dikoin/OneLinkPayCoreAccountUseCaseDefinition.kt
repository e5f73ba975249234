/*
 * Builds OneLinkPayCoreAccountUseCase for Koin from three container-resolved dependencies and the
 * Android context.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.utility.OneLinkPayCoreAccountUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection are ignored, and androidContext() needs the Koin app to have been
 * started with a context.
 */
val OneLinkPayCoreAccountUseCaseDefinition: Scope.(DefinitionParameters) -> OneLinkPayCoreAccountUseCase = { OneLinkPayCoreAccountUseCase(get(), get(), get(), androidContext()) }
