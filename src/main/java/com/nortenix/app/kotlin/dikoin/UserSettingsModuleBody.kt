/*
 * Declares the user-settings Koin module with two view models, created per owner, and four
 * singletons for repositories and use cases. Definitions resolve lazily, so their order here does
 * not matter, but every get() must match a definition in some loaded module.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.common.model.NearByLocationUseCase
import com.nortenix.app.kotlin.common.repository.NearByLocationsRepository
import com.nortenix.app.kotlin.common.viewmodel.NearByLocationsViewModel
import com.nortenix.app.kotlin.settings.respository.UserSettingsRepository
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.app.payment.domain.UpdateAddressWithMpinUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val UserSettingsModuleBody: Module.() -> Unit = {
    viewModel {
        // Its five dependencies are resolved by type only when the view model is first requested.
        UserSettingsViewModel(get(), get(), get(), get(), get())
    }
    viewModel {
        NearByLocationsViewModel(get())
    }
    single { UserSettingsRepository(get()) }
    single { NearByLocationUseCase(get()) }
    single { NearByLocationsRepository(get()) }
    single {
        // Declared as a single, so every consumer shares this one instance.
        UpdateAddressWithMpinUseCase(get(), get(), get())
    }
}
