/*
 * Registers contact lookup and quick-pay search with Koin, pairing two view models with singleton
 * repositories and a search use case.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.paycontact.viewmodel.QuickPaySearchViewModel
import com.nortenix.app.payment.domain.SearchUsersUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.common.api.UserInfoApiRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ContactsModule = module {

    // All six arguments are resolved by type when the view model is created; any type not defined
    // in a loaded module makes creation fail.
    viewModel<ContactsViewModel> { ContactsViewModel( get(), get(), get(), get(),get(),get()) }
    // Takes no injected arguments, so Koin only manages its lifecycle.
    viewModel<QuickPaySearchViewModel> { QuickPaySearchViewModel() }

    single<ContactsRepository> { ContactsRepository(get()) }
    single<PaymentProfileApiRepository> { PaymentProfileApiRepository(get()) }
    single<UserInfoApiRepository> { UserInfoApiRepository(get()) }
    single<SearchUsersUseCase> { SearchUsersUseCase(get()) }

}
