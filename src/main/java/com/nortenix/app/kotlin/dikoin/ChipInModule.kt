/*
 * Registers the chip-in screens and their data layer with Koin. View models are built per owner
 * through the viewModel DSL, while repositories and use cases are singletons shared by every
 * consumer. Each get() resolves a constructor argument by type at first request, so declaration
 * order here is irrelevant, but every needed type must be defined in some loaded module.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.kotlin.chip.viewmodels.ChipInListingViewModel
import com.nortenix.app.kotlin.chip.viewmodels.ChipInViewModel
import com.nortenix.app.payment.domain.chip_in.ChipInDeclineUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInDetailUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInInviteeUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInListUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInWalletConfirmUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInWalletTransferUseCase
import com.nortenix.app.payment.domain.chip_in.CreateChipInUserCase
import com.nortenix.app.payment.repository.ChipInWalletApiRepository
import com.nortenix.app.payment.viewmodel.ChipInWalletViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ChipInModule = module {
    // Define your dependencies
    viewModel<ChipInViewModel> { ChipInViewModelDefinition(this, it) }
    viewModel<ChipInWalletViewModel> { ChipInWalletViewModel(get(), get(),get(),get()) }
    viewModel<ChipInListingViewModel> { ChipInListingViewModel(get()) }
    // Created lazily on first lookup, then reused by every use case or view model that asks for
    // it.
    single<ChipInRepository> { ChipInRepository(get()) }
    single<ChipInWalletApiRepository> { ChipInWalletApiRepository(get()) }
    single<ChipInWalletConfirmUseCase> { ChipInWalletConfirmUseCase(get(), get()) }
    // Koin fills all four arguments by type; a missing definition fails when this is first
    // resolved, not at startup.
    single<ChipInWalletTransferUseCase> { ChipInWalletTransferUseCase(get(), get(), get(), get()) }
    single<ChipInDetailUseCase> { ChipInDetailUseCase(get()) }
    single<ChipInDeclineUseCase> { ChipInDeclineUseCase(get()) }
    single<ChipInInviteeUseCase> { ChipInInviteeUseCase(get()) }
    single<ChipInListUseCase> { ChipInListUseCase(get()) }
    single<CreateChipInUserCase> { CreateChipInUserCase(get(), get()) }
}
