/*
 * Koin module supplying EventsViewModel, its single argument resolved by type from the container.
 */
package com.nortenix.app.kotlin.dikoin

import org.koin.dsl.module
import com.nortenix.app.kotlin.chat.common.viewmodel.EventsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val EventsModule = module {
    viewModel { EventsViewModel( get() ) }
}
