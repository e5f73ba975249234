/*
 * Standalone Koin definition that constructs a TrustedDeviceRepository, resolving its one argument
 * by type from the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.settings.device.TrustedDeviceRepository

import org.koin.core.definition.Definition

val TrustedDeviceRepositoryDefinition: Definition<TrustedDeviceRepository> = {
    TrustedDeviceRepository(get())
}
