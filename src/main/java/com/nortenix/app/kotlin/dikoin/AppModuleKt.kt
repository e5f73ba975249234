/*
 * Declares Koin dependency-injection modules that wire the app's view models, use cases and
 * repositories, and gathers them into the list loaded at app start. Each module registers
 * builders: single keeps one shared instance, factory builds a new instance per lookup, and
 * viewModel ties an instance to a view model owner's lifecycle. Constructor arguments come from
 * get(), which finds a definition by type in any loaded module, so a module may rely on
 * definitions declared in another.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.chat.common.repository.EventsRepository
import com.nortenix.app.kotlin.chat.conversation.repository.ConversationsRepository
import com.nortenix.app.kotlin.chat.conversation.viewmodel.ConversationsViewModel
import com.nortenix.app.kotlin.chat.conversation.viewmodel.GroupChatViewModel
import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chat.message.viewmodel.ChatMessagesViewModel
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.app.kotlin.veridium_biometric_verification.VeridiumBiometricVerificationViewModel
import com.nortenix.app.payment.domain.veridium_biometric_verification_uc.BiometricVerificationUseCase
import com.nortenix.app.payment.repository.VeridiumBiometricVerificationRepository
import com.nortenix.app.common.AppDataRepository
import com.nortenix.app.payment.domain.BillPDFUrlUseCase
import com.nortenix.app.payment.repository.MerchantsFetchRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.busticketing.repositories.BusTicketRepository
import com.nortenix.busticketing.usecases.BusTicketOffersUseCase
import com.nortenix.busticketing.usecases.BusTicketServicesUseCase
import com.nortenix.busticketing.usecases.CancelBookingUseCase
import com.nortenix.busticketing.usecases.CreatePaymentRequestUseCase
import com.nortenix.busticketing.usecases.GetArrivalsUseCase
import com.nortenix.busticketing.usecases.GetBusTicketsUseCase
import com.nortenix.busticketing.usecases.GetCancellationFeesUseCase
import com.nortenix.busticketing.usecases.GetDeparturesUseCase
import com.nortenix.busticketing.usecases.GetSeatsUseCase
import com.nortenix.busticketing.usecases.GetTripsUseCase
import com.nortenix.busticketing.viewmodel.BusTicketViewModel
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.viewmodel.CommonViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val BusTicketingModule = module {
    // Each get() is resolved by the type of the matching constructor parameter, so the ten calls
    // must line up with the view model's ten parameters. A type with no loaded definition fails
    // when the view model is first requested, not when the modules load.
    viewModel { BusTicketViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Built once, on first lookup, then shared by every use case below that asks for it.
    single { BusTicketRepository(get()) }
    single { BusTicketServicesUseCase(get()) }
    single { BusTicketOffersUseCase(get()) }
    single { GetDeparturesUseCase(get()) }
    single { GetArrivalsUseCase(get()) }
    single { GetTripsUseCase(get()) }
    single { GetSeatsUseCase(get()) }
    single { CreatePaymentRequestUseCase(get()) }
    single { GetBusTicketsUseCase(get()) }
    single { GetCancellationFeesUseCase(get()) }
    single { CancelBookingUseCase(get()) }
}

val ChatBotModule = module {
    // The explicit type arguments pin each lookup. BillPDFUrlUseCase and EventsRepository are not
    // declared in this module, so they are resolved from the other loaded modules.
    viewModel { ChatBotViewModel(get<ChatBotRepository>(), get<BillPDFUrlUseCase>(), get<EventsRepository>()) }
    single { ChatBotRepository(get<NetworkUtils>()) }
}

val ChatMessagesModule = module {
    viewModel {
        ChatMessagesViewModel(
            get<ChatMessagesRepository>(),
            get<ConversationsRepository>(),
            get<EventsRepository>(),
            get<TransactionsHistoryRepository>(),
            get<NetworkUtils>()
        )
    }
    // Created with no arguments and shared, so every view model that gets it sees the same
    // instance.
    single { ChatMessagesRepository() }
    single { ConversationsRepository() }
    // These seven arguments, like the ten above, are matched to constructor parameters by type
    // alone.
    viewModel { ConversationsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { GroupChatViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { com.nortenix.app.kotlin.chat.contact.forwardmessage.FWViewModel(get(), get()) }
    // As a factory, each lookup builds a fresh EventsRepository, so the view models in this module
    // do not share one instance through this definition.
    factory { EventsRepository() }
    single { PaymentRequestApiRepository(get<NetworkUtils>()) }
    // androidContext() reads the context passed to startKoin, so this lookup fails if Koin was
    // started without one. ChatBotModule and PaymentRequestApiRepository both take this single
    // NetworkUtils.
    single { NetworkUtils(androidContext()) }
}

val AppDataModule = module {
    viewModel {
        CommonViewModel(get())
    }
    // The type argument registers the instance under AppDataRepository, which is the type a
    // get<AppDataRepository>() lookup asks for.
    single<AppDataRepository> {
        AppDataRepository(get())
    }
}

/** The in-app fingerprint verification (wallet upgrade, unlock): its attempts and its verification. */
val VeridiumModule = module {
    viewModel {
        VeridiumBiometricVerificationViewModel(get(), get())
    }
    single {
        BiometricVerificationUseCase(get())
    }
    single {
        VeridiumBiometricVerificationRepository(get())
    }
}

val AllMerchantsModule = module {
    viewModel {
        MerchantsViewModel(get())
    }
    single<MerchantsFetchRepository> {
        MerchantsFetchRepository(get())
    }
}

// The modules whose bodies are written out as Module blocks in this package.
val RestoreModule = module(moduleDeclaration = RestoreModuleBlock)
val RegisterModule = module(moduleDeclaration = RegisterModuleBlock)
val StickersModule = module(moduleDeclaration = StickersModuleBlock)
val UserSettingsModule = module(moduleDeclaration = UserSettingsModuleBody)
val PaymentsModule = module(moduleDeclaration = PaymentsModuleDefinitions)
val QRScanModule = module(moduleDeclaration = QRScanModuleDefinition)
val UnblockAccountModule = module(moduleDeclaration = UnblockAccountModuleDefinitions)
val TransactionsHistoryModule = module(moduleDeclaration = TransactionsHistoryModuleDefinitions)
val PushToTalkModule = module(moduleDeclaration = PushToTalkModuleBlock)
val WidgetModule = module(moduleDeclaration = WidgetModuleBody)
val DebitCardManagement = module(moduleDeclaration = DebitCardManagementModule)
val BillsDueModule = module(moduleDeclaration = BillsDueModuleDefinition)
val TrustedDeviceModule = module(moduleDeclaration = TrustedDeviceModuleDefinitions)
val UtilityModule = module(moduleDeclaration = UtilityModuleBody)

/**
 * Every module of the app, in the order startKoin loads them.
 */
val appModules: List<Module> = listOf(
    AppDataModule, LoginSignupModule, RegisterModule, ContactsModule, MediaInfoModule, RestoreModule,
    StickersModule, UserSettingsModule, PaymentsModule, QRScanModule, UnblockAccountModule,
    EnablePaymentsModule, TransactionsHistoryModule, ChatMessagesModule, NotificationsModule,
    DisputeModule, EventsModule, PushToTalkModule, ChipInModule, LoadMoneyModule, GiftEnvelopeModule,
    ChatBotModule, WidgetModule, DebitCardManagement, BillsDueModule, TrustedDeviceModule,
    AllMerchantsModule, UtilityModule, BusTicketingModule, FraudModule, VeridiumModule
)
