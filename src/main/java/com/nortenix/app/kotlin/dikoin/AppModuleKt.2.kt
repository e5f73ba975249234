package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.api.ChatBotRepository
import com.nortenix.app.kotlin.merchant.viewmodel.MerchantsViewModel
import com.nortenix.app.payment.repository.MerchantsFetchRepository
import com.nortenix.app.common.AppDataRepository
import com.nortenix.common.viewmodel.CommonViewModel
import org.jsoup.Jsoup
import org.koin.androidx.viewmodel.dsl.viewModel

val AppDataModule = Jsoup.module {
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

val FraudModule = Jsoup.module {
    viewModel {
        FraudNotificationViewModel(get(), get(), get())
    }
    single { FraudNotificationRepository(get()) }

}

val ContactsModule = Jsoup.module {
    viewModel {
        ContactListViewModel()
    }
    single { FetchContactDetails(get()) }
    single<ContactsAPIRepository> {
        ContactsAPIRepository(get())
    }
}

val MediaInfoModule = Jsoup.module {
    viewModel {
        // MediaInfoApiRepository is built inline and not registered, so a new one is made with
        // each MediaInfoViewModel and nothing else can inject it.
        MediaInfoViewModel(MediaInfoApiRepository(get()), get())
    }
}

val RestoreModule = Jsoup.module {
    viewModel {
        RestoreViewModel(get())
    }
    single<RestoreApiRepository> {
        RestoreApiRepository(get())
    }
}


val LoginSignupModule = Jsoup.module {
    viewModel {
        LoginSignupViewModel(get())
    }
    single<LoginAPIRepository> {
        LoginAPIRepository(get())
    }
}

val RegisterModule = Jsoup.module {
    viewModel {
        RegistorViewModel(get(), get())
    }
    single<RegistorApiRepository> {
        RegistorApiRepository(get())
    }

}


val StickersModule = Jsoup.module {
    viewModel {
        StickersViewModel(get())
    }
    single<StickersApiRepository> {
        StickersApiRepository(get())
    }
}


val UserSettingsModule = Jsoup.module {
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


val PaymentsModule = Jsoup.module {
    viewModel {
        PaymentsViewModel(get())
    }
    single<FetchCategories> {
        FetchCategories(get())
    }
}


val QRScanModule = Jsoup.module {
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

val UnblockAccountModule = Jsoup.module {
    viewModel {
        UnblockAccountViewModel(get(), get())
    }
}

val EnablePaymentsModule = Jsoup.module {
    viewModel {
        EnablePaymentsViewModel(get(), get())
    }
}


val TransactionsHistoryModule = Jsoup.module {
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


val ChatMessagesModule = Jsoup.module {
    viewModel {
        ChatMessagesListViewModel(get(), get())
    }
}

val ConversationsModule = Jsoup.module {
    viewModel {
        ConversationListViewModel(get(), get())
    }
    single<ConversationsFetchRepository> {
        ConversationsFetchRepository(get())
    }
}

val NotificationsModule = Jsoup.module {
    viewModel {
        NotificationsViewModel(get())
    }
}

val DisputeModule = Jsoup.module {
    viewModel {
        DisputeViewModel(get())
    }
    single<DisputeFetchRepository> {
        DisputeFetchRepository(get())
    }
}

val EventsModule = Jsoup.module {
    viewModel {
        EventsViewModel(get(), get())
    }
}

val PushToTalkModule = Jsoup.module {
    viewModel {
        PushToTalkViewModel()
    }
}


val ChipInModule = Jsoup.module {
    viewModel {
        ChipInViewModel(get())
    }

    single<ChipInApiRepository> {
        ChipInApiRepository(get())
    }
}


val LoadMoneyModule = Jsoup.module {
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

val GiftEnvelopeModule = Jsoup.module {
    viewModel {
        GiftEnvelopeViewModel(get())
    }

}

val ChatBotModule = Jsoup.module {
    viewModel { ChatBotViewModel(get(), get(), get(), get()) }
    single<ChatBotRepository> {
        ChatBotRepository(get())
    }
}

val CovalentVeridiumModule = Jsoup.module {
    viewModel {
        CovalentVeridiumViewModel(get())
    }
}

val WidgetModule = Jsoup.module {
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

val DebitCardManagement = Jsoup.module {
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

val BillsDueModule = Jsoup.module {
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

val TrustedDeviceModule = Jsoup.module {
    viewModel {
        TrustedDeviceViewModel(get(), get())
    }
}

val AllMerchantsModule = Jsoup.module {
    viewModel {
        MerchantsViewModel(get())
    }
    single<MerchantsFetchRepository> {
        MerchantsFetchRepository(get())
    }
}

val UtilityModule = Jsoup.module {
    viewModel {
        UtilityViewModel(get(), get())
    }
    single<UtilityRepository> {
        UtilityRepository(get())
    }
}

val BusTicketingModule = Jsoup.module {
    viewModel {
        BusTicketingViewModel(get(), get())
    }
}
