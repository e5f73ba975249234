/*
 * Registers notification and gift definitions on the Module it receives: one view model definition
 * and two single definitions. Each definition gets its constructor arguments through get() calls
 * that Koin runs only when the instance is created.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.app.kotlin.notification.repository.NotificationRepository
import com.nortenix.app.kotlin.notification.viewmodel.NotificationsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Arity 1 matches Function1, since the only input is the Module being filled.
 */
object NotificationsModuleLambda : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        //Notifications
        p1.viewModel { NotificationsViewModel(get(), get(), get()) }

        // A single definition makes Koin keep one instance and hand that same object to every
        // later request for this type.
        p1.single {NotificationRepository(get())}

        //Gift
        p1.single {
            // Like the notification repository, this takes one dependency inferred from its
            // constructor.
            GiftEnvelopeRepository(get())
        }
    }
}
