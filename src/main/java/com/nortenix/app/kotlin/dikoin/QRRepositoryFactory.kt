/*
 * Creates the QRRepository for Koin from the Android Context registered with the container.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.qrcode.data.QRRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QRRepositoryFactory : Function2<Scope, DefinitionParameters, QRRepository> {
    /**
     * androidContext() throws when no Android context was given to Koin at startup, so that setup
     * must come first.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QRRepository =
        QRRepository(scope.androidContext())
}
