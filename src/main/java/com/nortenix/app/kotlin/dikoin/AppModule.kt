/*
 * Declares two Koin modules that wire up the dispute and enable-payments features. Each single
 * entry gives one shared instance, and each viewModel entry gives an instance tied to an Android
 * ViewModel lifecycle. Every get() resolves its argument by type from the definitions loaded into
 * Koin.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.domain.DisputeAwaitingEvidenceImagesUploadUseCase
import com.nortenix.app.dispute.domain.DisputeDetailsUseCase
import com.nortenix.app.dispute.domain.DisputeOtherUseCase
import com.nortenix.app.dispute.ui.newdispute.transaction.history.DisputeTransactionsHistoryViewModel
import com.nortenix.app.payment.domain.enable_payment.UpdateWalletUseCase
import com.nortenix.app.payment.domain.update_cnic.UpdateCNICUseCase
import com.nortenix.app.payment.enablewallet.repository.EnableWalletRepository
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val DisputeModule = module {
    // Hands the current Koin scope and the injection parameters to the definition object, which
    // builds the instance.
    viewModel { DisputeViewModelDefinition.invoke(this, it) }
    single { DisputeRepositoryDefinition.invoke(this, it) }
    single { DisputeTransactionUseCaseDefinition.invoke(this, it) }
    single { DisputeWLFTransferLinkedAccountUseCaseDefinition.invoke(this, it) }
    single { DisputeWLFCashDepositUseCaseDefinition.invoke(this, it) }
    single { DisputeOtherUseCase(get()) }
    single { DisputeAwaitingEvidenceImagesUploadUseCase(get()) }
    viewModel {
        // Each get() is matched to a constructor parameter by type. Creation fails if no loaded
        // module supplies that type.
        DisputeTransactionsHistoryViewModel(get(), get(), get())
    }
    single {
        DisputeDetailsUseCase(get())
    }
    single {
        CreateDebitCardDisputeUseCaseDefinition.invoke(this, it)
    }
    single { GetPhysicalDebitCardUseCaseDefinition.invoke(this, it) }

}

val EnablePaymentsModule = module {
    viewModel { EnableWalletViewModel(get(), get(), get()) }
    single { EnableWalletRepository(get()) }
    single { UpdateWalletUseCase(get()) }
    // Both arguments are resolved when this singleton is first requested.
    single { UpdateCNICUseCase(get(), get()) }

}
