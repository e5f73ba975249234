/*
 * Declares Koin bindings for notifications; the view model combines three repositories, and
 * EventsRepository, not declared here, must already be registered.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.app.kotlin.notification.repository.NotificationRepository
import com.nortenix.app.kotlin.notification.viewmodel.NotificationsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val NotificationsModule = module {
    viewModel {
        // Explicit type arguments pick each binding, but their order must still match the
        // constructor.
        NotificationsViewModel(
            get<NotificationRepository>(),
            get<GiftEnvelopeRepository>(),
            get<EventsRepository>()
        )
    }
    single { NotificationRepository(get()) }
    single { GiftEnvelopeRepository(get()) }
}
