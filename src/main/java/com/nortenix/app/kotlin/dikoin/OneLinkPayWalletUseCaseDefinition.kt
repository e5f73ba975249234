/*
 * Builds OneLinkPayWalletUseCase for Koin in the same way as the core-account definition: three
 * resolved dependencies plus the Android context.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.utility.OneLinkPayWalletUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get() takes its type from the constructor parameter it fills, so each of those types must
 * already be declared in the container.
 */
val OneLinkPayWalletUseCaseDefinition: Scope.(DefinitionParameters) -> OneLinkPayWalletUseCase = { OneLinkPayWalletUseCase(get(), get(), get(), androidContext()) }
