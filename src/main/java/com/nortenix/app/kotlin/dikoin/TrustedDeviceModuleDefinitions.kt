/*
 * When applied to a Koin module, binds one shared TrustedDeviceRepository instance and resolves
 * its argument by type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.settings.device.TrustedDeviceRepository

import org.koin.core.module.Module

object TrustedDeviceModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Repository
        module.single { TrustedDeviceRepository(get()) }
    }
}
