/*
 * Assembles the OneLink module body from separately declared definition lambdas: one view model
 * and three shared singletons.
 */
package com.nortenix.app.kotlin.dikoin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Runs only when it is invoked on a Module.
 */
val UtilityModuleBody: Module.() -> Unit = {
    viewModel(definition = OneLinkViewModelDefinition)
    single(definition = OneLinkRepositoryDefinition)
    single(definition = OneLinkPayWalletUseCaseDefinition)
    single(definition = OneLinkPayCoreAccountUseCaseDefinition)
}
