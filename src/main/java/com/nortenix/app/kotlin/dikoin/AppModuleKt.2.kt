package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.app.payment.repository.MerchantsFetchRepository
import com.nortenix.app.common.AppDataRepository
import com.nortenix.common.viewmodel.CommonViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AppDataModule = module {
    // A viewModel definition gives each ViewModel owner its own instance, which lives as long as
    // that owner's scope. A single is created once per container and shared by every consumer.
    viewModel {
        // Each get() is resolved by the type of its constructor parameter when the ViewModel is
        // first requested, not when the module loads. A missing definition fails at that point.
        CommonViewModel(get())
    }
    // The explicit type argument binds the instance under AppDataRepository. Without it, the type
    // is taken from the lambda's return value.
    single<AppDataRepository> {
        AppDataRepository(get())
    }
}

val FraudModule = module {
    viewModel {
        FraudNotificationViewModel(get(), get(), get())
    }
    single { FraudNotificationRepository(get()) }

}

val ContactsModule = module {
    viewModel {
        ContactListViewModel()
    }
    single { FetchContactDetails(get()) }
    single<ContactsAPIRepository> {
        ContactsAPIRepository(get())
    }
}

val MediaInfoModule = module {
    viewModel {
        // MediaInfoApiRepository is built inline and not registered, so a new one is made with
        // each MediaInfoViewModel and nothing else can inject it.
        MediaInfoViewModel(MediaInfoApiRepository(get()), get())
    }
}

val RestoreModule = module {
    viewModel {
        RestoreViewModel(get())
    }
    single<RestoreApiRepository> {
        RestoreApiRepository(get())
    }
}


val LoginSignupModule = module {
    viewModel {
        LoginSignupViewModel(get())
    }
    single<LoginAPIRepository> {
        LoginAPIRepository(get())
    }
}

val RegisterModule = module {
    viewModel {
        RegistorViewModel(get(), get())
    }
    single<RegistorApiRepository> {
        RegistorApiRepository(get())
    }

}


val StickersModule = module {
    viewModel {
        StickersViewModel(get())
    }
    single<StickersApiRepository> {
        StickersApiRepository(get())
    }
}


val UserSettingsModule = module {
    viewModel {
        UserSettingsViewModel(get(), get())
    }
    single<UserSettingsApiRepository> {
        UserSettingsApiRepository(get())
    }

    // A second viewModel in the same module is fine here because its type differs from
    // UserSettingsViewModel.
    viewModel {
        NotificationSettingsViewModel(get())
    }
}


val PaymentsModule = module {
    viewModel {
        PaymentsViewModel(get())
    }
    single<FetchCategories> {
        FetchCategories(get())
    }
}


val QRScanModule = module {
    viewModel {
        QRScanViewModel(get())
    }
    viewModel {
        MerchantQRViewModel(get(), get())
    }
    single<FetchMerchantQR> {
        FetchMerchantQR(get())
    }
    single<ResolvePaPk> {
        ResolvePaPk(get())
    }
}

val UnblockAccountModule = module {
    viewModel {
        UnblockAccountViewModel(get(), get())
    }
}

val EnablePaymentsModule = module {
    viewModel {
        EnablePaymentsViewModel(get(), get())
    }
}


val TransactionsHistoryModule = module {
    viewModel {
        TransactionHistoryViewModel(get())
    }
    single<TransactionHistoryApiRepository> {
        TransactionHistoryApiRepository(get())
    }
    single<PendingRequestApiRepository> {
        PendingRequestApiRepository(get())
    }
}


val ChatMessagesModule = module {
    viewModel {
        ChatMessagesListViewModel(get(), get())
    }
}

val ConversationsModule = module {
    viewModel {
        ConversationListViewModel(get(), get())
    }
    single<ConversationsFetchRepository> {
        ConversationsFetchRepository(get())
    }
}

val NotificationsModule = module {
    viewModel {
        NotificationsViewModel(get())
    }
}

val DisputeModule = module {
    viewModel {
        DisputeViewModel(get())
    }
    single<DisputeFetchRepository> {
        DisputeFetchRepository(get())
    }
}

val EventsModule = module {
    viewModel {
        EventsViewModel(get(), get())
    }
}

val PushToTalkModule = module {
    viewModel {
        PushToTalkViewModel()
    }
}


val ChipInModule = module {
    viewModel {
        ChipInViewModel(get())
    }

    single<ChipInApiRepository> {
        ChipInApiRepository(get())
    }
}


val LoadMoneyModule = module {
    viewModel {
        // This ViewModel gets its own BankAccountSavedApiRepository built in place, not the single
        // declared below, so it never shares that instance with other consumers.
        LoadMoneyViewModel(get(), get(), BankAccountSavedApiRepository(get()))
    }

    single<LoadMoneyApiRepository> {
        LoadMoneyApiRepository(get())
    }
    single<AddLoanApiRepository> {
        AddLoanApiRepository(get())
    }
    single<BankAccountSavedApiRepository> {
        BankAccountSavedApiRepository(get())
    }
}

val GiftEnvelopeModule = module {
    viewModel {
        GiftEnvelopeViewModel(get())
    }

}

val ChatBotModule = module {
    viewModel { ChatBotViewModel(get(), get(), get(), get()) }
    single<ChatBotRepository> {
        ChatBotRepository(get())
    }
}

val CovalentVeridiumModule = module {
    viewModel {
        CovalentVeridiumViewModel(get())
    }
}

val WidgetModule = module {
    viewModel {
        // The package-qualified name fixes which HomeViewModel class this definition builds. Its
        // five get() calls must each match a registered type.
        com.nortenix.app.kotlin.layoutNew.home.viewModel.HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        AssetListViewModel(get(), get())
    }
    viewModel {
        TicketingEVoucherViewModel(get(), get())
    }

    viewModel {
        AssetDetailsViewModel()
    }

    viewModel {
        AssetsSeeMoreViewModel(get())
    }
}

val DebitCardManagement = module {
    viewModel {
        DebitCardLimitsViewModel(get(), get())
    }

    viewModel {
        ExchangeLimitViewModel(get())
    }

    viewModel {
        AddChannelRestrictionViewModel(get(), get())
    }

    viewModel {
        DebitCardManagementViewModel(get(), get())
    }

    viewModel {
        FreezeUnfreezeCardViewModel(get(), get())
    }
    // These two repositories take no injected dependencies, so they can be created without
    // anything else being registered.
    single<CardLimitApiRepository> { CardLimitApiRepository() }
    single<FreezeCardTopUpRepository> { FreezeCardTopUpRepository() }
}

val BillsDueModule = module {
    viewModel {
        BillsDueViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // With no type argument, this single is registered under BillsDueRepository, the type the
    // lambda returns.
    single { BillsDueRepository(get()) }
}

val TrustedDeviceModule = module {
    viewModel {
        TrustedDeviceViewModel(get(), get())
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

val UtilityModule = module {
    viewModel {
        UtilityViewModel(get(), get())
    }
    single<UtilityRepository> {
        UtilityRepository(get())
    }
}

val BusTicketingModule = module {
    viewModel {
        BusTicketingViewModel(get(), get())
    }
}
