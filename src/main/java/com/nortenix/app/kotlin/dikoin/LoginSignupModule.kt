/*
 * Declares Koin bindings for login: a lifecycle-scoped LoginViewModel fed by two
 * container-resolved dependencies, plus shared single instances of the repository and
 * LoginWithOutPasswordUseCase.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.kotlin.authentication.repository.LoginSignUpRepository
import com.nortenix.app.payment.domain.authentication.LoginWithOutPasswordUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val LoginSignupModule = module {
    // provide ViewModel instance
    viewModel {
        // Each get() is matched by type, so one binding per type is needed.
        LoginViewModel(
            get(),
            get()
        )
    }
    // provide Repository instance
    single { LoginSignUpRepository(get()) }
    single { LoginWithOutPasswordUseCase(get()) }
}
