/*
 * Registers a set of view models, use cases and repositories into a Koin Module by building each
 * BeanDefinition by hand. For every class it attaches a provider object, picks Factory or Single,
 * copies the module's createdAtStart and override flags into the definition's options, and adds
 * the definition to module.definitions. The view models are all Factory and are also marked with
 * setIsViewModel; every entry after them is Single. Nothing is resolved here: a provider runs only
 * when Koin later asks for an instance, so the order of the adds does not decide what can be
 * injected. The file-level Suppress lets the code compile against Koin members that are not
 * visible outside the library, such as the module's definitions collection and its flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.billsSplit.model.BillSplitApiRepository
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.app.kotlin.topup.repository.TopUpRepository
import com.nortenix.app.kotlin.topup.viewmodel.TopUpViewModel
import com.nortenix.app.payment.domain.BillPDFUrlUseCase
import com.nortenix.app.payment.domain.ConsumerProfileUseCase
import com.nortenix.app.payment.domain.GetAccountLimitsUseCase
import com.nortenix.app.payment.domain.GetAllPaymentSourcesUseCase
import com.nortenix.app.payment.domain.GetPinBlockWithWalletStatusUseCase
import com.nortenix.app.payment.domain.GetWalletNewTokenUseCase
import com.nortenix.app.payment.domain.GetWalletUseCase
import com.nortenix.app.payment.domain.LoadWalletConfirmUseCase
import com.nortenix.app.payment.domain.LoadWalletTransferOTPUseCase
import com.nortenix.app.payment.domain.LoadWalletTransferUseCase
import com.nortenix.app.payment.domain.ResendVerificationEmailUseCase
import com.nortenix.app.payment.domain.UnLoadWalletInfoUseCase
import com.nortenix.app.payment.domain.UnLoadWalletPaymentUseCase
import com.nortenix.app.payment.domain.UpdateConsumerEmailUseCase
import com.nortenix.app.payment.domain.WalletToWalletConfirmUseCase
import com.nortenix.app.payment.domain.WalletToWalletTransferUseCase
import com.nortenix.app.payment.domain.add_bank.AddBankUseCase
import com.nortenix.app.payment.domain.bill_payments.BillPaymentConfirmUseCase
import com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferOTPUseCase
import com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferUseCase
import com.nortenix.app.payment.domain.bill_payments.GetAllPaymentSourcesForMerchantUseCase
import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantConfirmUseCase
import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantTransferOTPUseCase
import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantTransferUseCase
import com.nortenix.app.payment.domain.topup.AddTopUpFavouritesUseCase
import com.nortenix.app.payment.domain.topup.CreateTopUpPaymentRequestID
import com.nortenix.app.payment.domain.topup.DeleteFavouriteUseCase
import com.nortenix.app.payment.domain.topup.FetchOneLinkPostPaidBillUseCase
import com.nortenix.app.payment.domain.topup.FetchPostPaidBillUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpBundlesUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpFavouritesUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpProvidersUseCase
import com.nortenix.app.payment.domain.topup.TopUpOneLinkPayThroughCoreAccount
import com.nortenix.app.payment.domain.topup.TopUpOneLinkPayThroughWalletUseCase
import com.nortenix.app.payment.domain.topup.TopUpOneLinkTransferOTPUseCase
import com.nortenix.app.payment.domain.wallet_statement.GetFiscalYearStatementUseCase
import com.nortenix.app.payment.domain.wallet_statement.GetWalletStatementUseCase
import com.nortenix.app.payment.ibft.usecase.IBFTFundTranferUseCase
import com.nortenix.app.payment.ibft.usecase.UpdateBeneficiaryUseCase
import com.nortenix.app.payment.ibft.viewmodel.IBFTViewModel
import com.nortenix.app.payment.payment_request.viewmodel.VerifyPaymentRequestViewModel
import com.nortenix.app.payment.repository.IBFTRepository
import com.nortenix.app.payment.repository.WalletStatementRepository
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import com.nortenix.app.payment.viewmodel.PayBotMerchantViewModel
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.app.payment.viewmodel.WalletStatementViewModel
import com.nortenix.app.payment.viewmodel.WalletViewModel
import com.nortenix.common.domain.ServerTimeUseCase
import com.nortenix.common.repository.ServerTimeRepository
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionUseCase
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionVCASApprovedUseCase
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionVCASDeclinedUseCase
import com.nortenix.debitcard.visa_transaction_verification.repository.VerifyCardTransactionRepository
import com.nortenix.debitcard.visa_transaction_verification.viewmodel.VerifyCardTransactionViewModel

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.dsl.setIsViewModel

/**
 * Because it is a Function1<Module, Unit>, this singleton can be passed wherever a Module.() ->
 * Unit block is accepted, and invoke then receives the module being built. The object holds no
 * fields, so invoking it on two modules fills each one independently.
 */
object PaymentsModuleDefinitions : Function1<Module, Unit> {
    /**
     * Reads module.isCreatedAtStart and module.override again for every entry, so each definition
     * receives the flags the module had when invoke ran. The flags are copied as Boolean values,
     * so changing them on the module afterwards does not reach definitions that were already
     * filled.
     */
    override fun invoke(module: Module) {
        // Held in one local so every view-model entry below gets the same kind. The use-case and
        // repository entries later write Kind.Single themselves and never read this value.
        val factoryKind = Kind.Factory
        // The provider is typed as Function2<Scope, DefinitionParameters, IBFTViewModel>, which is
        // the shape of Koin's Definition. Koin calls it with the scope doing the lookup and any
        // parameters passed with the request, and uses the return value as the instance.
        val definitionIBFT: Function2<Scope, DefinitionParameters, IBFTViewModel> = IBFTViewModelDefinition
        // Both nulls leave the definition with no qualifier and no named scope, so it is found by
        // IBFTViewModel::class alone. A second unqualified definition for the same class would
        // claim the same key.
        val beanDefinitionIBFT: BeanDefinition<IBFTViewModel> = BeanDefinition(null, null, IBFTViewModel::class)
        // Koin reads the provider only when an instance is requested. A provider that throws
        // therefore fails at the first injection, not while invoke runs.
        beanDefinitionIBFT.definition = definitionIBFT
        // Factory makes Koin call the provider on every resolution: two resolutions give two
        // distinct IBFTViewModel objects. The androidx ViewModel store then keeps one instance per
        // owner, so the provider runs again only when that owner's store has none.
        beanDefinitionIBFT.kind = factoryKind
        val overrideIBFT: Boolean = false and true
        val optionsIBFT = beanDefinitionIBFT.options
        // Copies the module-level eager flag. If the module was built with createdAtStart = true,
        // Koin is asked to create this entry when the container starts; otherwise it waits for a
        // request.
        optionsIBFT.isCreatedAtStart = module.isCreatedAtStart
        // Copies the module's override flag, which Koin checks when a definition for the same
        // class and qualifier is already loaded. With false, that clash is treated as an error
        // rather than as a replacement.
        optionsIBFT.override = module.override
        // Adding is the only step that makes the entry visible to lookups. No instance is built
        // here, so neither the provider nor the IBFTViewModel constructor runs during invoke.
        module.definitions.add(beanDefinitionIBFT)
        // Sets the view-model attribute on the definition that Koin's androidx view-model support
        // reads. It runs after add on the same object the module now holds, so the stored
        // definition carries the mark.
        beanDefinitionIBFT.setIsViewModel()


        // Every entry follows the same order: attach the provider, set the kind, copy both module
        // flags, add, and, for view models only, mark afterwards. A new view model built by
        // copying a use-case block below would miss both the Factory kind and the view-model mark.
        val definitionBillPayments: Function2<Scope, DefinitionParameters, BillPaymentsViewModel> =
            BillPaymentsViewModelDefinition
        // BillPaymentsViewModel::class becomes the lookup key. A request for this type receives
        // whatever BillPaymentsViewModelDefinition returns.
        val beanDefinitionBillPayments: BeanDefinition<BillPaymentsViewModel> =
            BeanDefinition(null, null, BillPaymentsViewModel::class)
        beanDefinitionBillPayments.definition = definitionBillPayments
        // Reuses the shared factoryKind, so changing that local changes the kind of every
        // view-model entry together.
        beanDefinitionBillPayments.kind = factoryKind
        val overrideBillPayments: Boolean = false and true
        val optionsBillPayments = beanDefinitionBillPayments.options
        optionsBillPayments.isCreatedAtStart = module.isCreatedAtStart
        optionsBillPayments.override = module.override
        module.definitions.add(beanDefinitionBillPayments)
        beanDefinitionBillPayments.setIsViewModel()


        // The Function2 annotation makes the compiler check that UserInfoViewModelDefinition
        // returns a UserInfoViewModel. That result must hold for any Scope and parameters Koin
        // passes in.
        val definitionUserInfo: Function2<Scope, DefinitionParameters, UserInfoViewModel> =
            UserInfoViewModelDefinition
        val beanDefinitionUserInfo: BeanDefinition<UserInfoViewModel> =
            BeanDefinition(null, null, UserInfoViewModel::class)
        beanDefinitionUserInfo.definition = definitionUserInfo
        // Factory kind: a UserInfoViewModel requested by two owners in turn gives two separate
        // instances.
        beanDefinitionUserInfo.kind = factoryKind
        val overrideUserInfo: Boolean = false and true
        val optionsUserInfo = beanDefinitionUserInfo.options
        optionsUserInfo.isCreatedAtStart = module.isCreatedAtStart
        optionsUserInfo.override = module.override
        module.definitions.add(beanDefinitionUserInfo)
        beanDefinitionUserInfo.setIsViewModel()


        // WalletViewModelProvider is attached the same way as the objects named Definition. Only
        // its Function2 type and its result matter to Koin.
        val definitionWallet: Function2<Scope, DefinitionParameters, WalletViewModel> =
            WalletViewModelProvider
        val beanDefinitionWallet: BeanDefinition<WalletViewModel> =
            BeanDefinition(null, null, WalletViewModel::class)
        beanDefinitionWallet.definition = definitionWallet
        beanDefinitionWallet.kind = factoryKind
        val overrideWallet: Boolean = false and true
        val optionsWallet = beanDefinitionWallet.options
        optionsWallet.isCreatedAtStart = module.isCreatedAtStart
        optionsWallet.override = module.override
        module.definitions.add(beanDefinitionWallet)
        beanDefinitionWallet.setIsViewModel()


        // AccountsViewModel is keyed by class with no qualifier, so only this one provider can
        // serve it. Two differently built AccountsViewModels would need a qualifier passed to the
        // BeanDefinition constructor.
        val definitionAccounts: Function2<Scope, DefinitionParameters, AccountsViewModel> =
            AccountsViewModelDefinition
        val beanDefinitionAccounts: BeanDefinition<AccountsViewModel> =
            BeanDefinition(null, null, AccountsViewModel::class)
        beanDefinitionAccounts.definition = definitionAccounts
        beanDefinitionAccounts.kind = factoryKind
        val overrideAccounts: Boolean = false and true
        val optionsAccounts = beanDefinitionAccounts.options
        optionsAccounts.isCreatedAtStart = module.isCreatedAtStart
        optionsAccounts.override = module.override
        module.definitions.add(beanDefinitionAccounts)
        beanDefinitionAccounts.setIsViewModel()


        // TopUpViewModel is registered before TopUpRepository, which comes near the end. Even if
        // its provider asks for that repository, the order is harmless, because Koin looks
        // dependencies up only when the provider runs.
        val definitionTopUp: Function2<Scope, DefinitionParameters, TopUpViewModel> =
            TopUpViewModelDefinition
        val beanDefinitionTopUp: BeanDefinition<TopUpViewModel> =
            BeanDefinition(null, null, TopUpViewModel::class)
        beanDefinitionTopUp.definition = definitionTopUp
        beanDefinitionTopUp.kind = factoryKind
        val overrideTopUp: Boolean = false and true
        val optionsTopUp = beanDefinitionTopUp.options
        optionsTopUp.isCreatedAtStart = module.isCreatedAtStart
        optionsTopUp.override = module.override
        module.definitions.add(beanDefinitionTopUp)
        beanDefinitionTopUp.setIsViewModel()


        // The PayBotMerchant confirm, transfer and OTP use cases are registered further down as
        // Single. Any PayBotMerchantViewModel that takes them shares the same instances with every
        // other PayBotMerchantViewModel.
        val definitionPayBotMerchantViewModel: Function2<Scope, DefinitionParameters, PayBotMerchantViewModel> =
            PayBotMerchantViewModelDefinition
        val beanDefinitionPayBotMerchantViewModel: BeanDefinition<PayBotMerchantViewModel> =
            BeanDefinition(null, null, PayBotMerchantViewModel::class)
        beanDefinitionPayBotMerchantViewModel.definition = definitionPayBotMerchantViewModel
        beanDefinitionPayBotMerchantViewModel.kind = factoryKind
        val overridePayBotMerchantViewModel: Boolean = false and true
        val optionsPayBotMerchantViewModel = beanDefinitionPayBotMerchantViewModel.options
        optionsPayBotMerchantViewModel.isCreatedAtStart = module.isCreatedAtStart
        optionsPayBotMerchantViewModel.override = module.override
        module.definitions.add(beanDefinitionPayBotMerchantViewModel)
        beanDefinitionPayBotMerchantViewModel.setIsViewModel()

        // BillSplitViewModelDefinition runs on each request. BillSplitApiRepository, registered
        // later as Single, is one object however many BillSplitViewModels ask for it.
        val definitionBillSplitViewModel: Function2<Scope, DefinitionParameters, BillSplitViewModel> =
            BillSplitViewModelDefinition
        val beanDefinitionBillSplitViewModel: BeanDefinition<BillSplitViewModel> =
            BeanDefinition(null, null, BillSplitViewModel::class)
        beanDefinitionBillSplitViewModel.definition = definitionBillSplitViewModel
        beanDefinitionBillSplitViewModel.kind = factoryKind
        val overrideBillSplitViewModel: Boolean = false and true
        val optionsBillSplitViewModel = beanDefinitionBillSplitViewModel.options
        optionsBillSplitViewModel.isCreatedAtStart = module.isCreatedAtStart
        optionsBillSplitViewModel.override = module.override
        module.definitions.add(beanDefinitionBillSplitViewModel)
        beanDefinitionBillSplitViewModel.setIsViewModel()

        //card transaction
        val definitionVerifyCardTransactionViewModel: Function2<Scope, DefinitionParameters, VerifyCardTransactionViewModel> =
            VerifyCardTransactionViewModelDefinition
        // VerifyCardTransactionViewModelDefinition is attached to the
        // VerifyCardTransactionViewModel class. The card-verification repository and the three
        // Visa use cases are registered later in this method as singles.
        val beanDefinitionVerifyCardTransactionViewModel: BeanDefinition<VerifyCardTransactionViewModel> =
            BeanDefinition(null, null, VerifyCardTransactionViewModel::class)
        beanDefinitionVerifyCardTransactionViewModel.definition = definitionVerifyCardTransactionViewModel
        beanDefinitionVerifyCardTransactionViewModel.kind = factoryKind
        val overrideVerifyCardTransactionViewModel: Boolean = false and true
        val optionsVerifyCardTransactionViewModel = beanDefinitionVerifyCardTransactionViewModel.options
        optionsVerifyCardTransactionViewModel.isCreatedAtStart = module.isCreatedAtStart
        optionsVerifyCardTransactionViewModel.override = module.override
        module.definitions.add(beanDefinitionVerifyCardTransactionViewModel)
        beanDefinitionVerifyCardTransactionViewModel.setIsViewModel()

        //wallet statement
        val definitionWalletStatementViewModel: Function2<Scope, DefinitionParameters, WalletStatementViewModel> =
            WalletStatementViewModelDefinition
        // WalletStatementViewModel is a Factory, while WalletStatementRepository and both
        // statement use cases are singles. Any data kept inside those singles outlives each
        // view-model instance.
        val beanDefinitionWalletStatementViewModel: BeanDefinition<WalletStatementViewModel> =
            BeanDefinition(null, null, WalletStatementViewModel::class)
        beanDefinitionWalletStatementViewModel.definition = definitionWalletStatementViewModel
        beanDefinitionWalletStatementViewModel.kind = factoryKind
        val overrideWalletStatementViewModel: Boolean = false and true
        val optionsWalletStatementViewModel = beanDefinitionWalletStatementViewModel.options
        optionsWalletStatementViewModel.isCreatedAtStart = module.isCreatedAtStart
        optionsWalletStatementViewModel.override = module.override
        module.definitions.add(beanDefinitionWalletStatementViewModel)
        beanDefinitionWalletStatementViewModel.setIsViewModel()

        //verify payment request
        val definitionverifyPaymentRequestViewModel: Function2<Scope, DefinitionParameters, VerifyPaymentRequestViewModel> =
            VerifyPaymentRequestViewModelDefinition
        // This is the last view-model entry. Every entry after it skips both the shared
        // factoryKind and the setIsViewModel mark.
        val beanDefinitionverifyPaymentRequestViewModel: BeanDefinition<VerifyPaymentRequestViewModel> =
            BeanDefinition(null, null, VerifyPaymentRequestViewModel::class)
        beanDefinitionverifyPaymentRequestViewModel.definition = definitionverifyPaymentRequestViewModel
        beanDefinitionverifyPaymentRequestViewModel.kind = factoryKind
        val overrideverifyPaymentRequestViewModel: Boolean = false and true
        val optionsverifyPaymentRequestViewModel = beanDefinitionverifyPaymentRequestViewModel.options
        optionsverifyPaymentRequestViewModel.isCreatedAtStart = module.isCreatedAtStart
        optionsverifyPaymentRequestViewModel.override = module.override
        module.definitions.add(beanDefinitionverifyPaymentRequestViewModel)
        // setIsViewModel is called only on Factory entries in this method.
        beanDefinitionverifyPaymentRequestViewModel.setIsViewModel()


        // From here on each entry is Kind.Single: the provider runs at most once per container and
        // the result is reused. Three injections of FetchOneLinkPostPaidBillUseCase give the same
        // object three times.
        val definitionFetchOneLinkPostPaidBillUseCase: Function2<Scope, DefinitionParameters, FetchOneLinkPostPaidBillUseCase> =
            FetchOneLinkPostPaidBillUseCaseDefinition
        val beanDefinitionFetchOneLinkPostPaidBillUseCase: BeanDefinition<FetchOneLinkPostPaidBillUseCase> =
            BeanDefinition(null, null, FetchOneLinkPostPaidBillUseCase::class)
        beanDefinitionFetchOneLinkPostPaidBillUseCase.definition = definitionFetchOneLinkPostPaidBillUseCase
        beanDefinitionFetchOneLinkPostPaidBillUseCase.kind = Kind.Single
        val optionsFetchOneLinkPostPaidBillUseCase = beanDefinitionFetchOneLinkPostPaidBillUseCase.options
        // With the module's createdAtStart set to true, Koin builds this single when the container
        // starts, so a failing provider surfaces at startup. With false, the single is built on
        // its first request.
        optionsFetchOneLinkPostPaidBillUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsFetchOneLinkPostPaidBillUseCase.override = module.override
        module.definitions.add(beanDefinitionFetchOneLinkPostPaidBillUseCase)

        // FetchPostPaidBillUseCase and FetchOneLinkPostPaidBillUseCase are separate classes, so
        // each has its own single and its own provider. A lookup for one never falls back to the
        // other.
        val definitionFetchPostPaidBillUseCase: Function2<Scope, DefinitionParameters, FetchPostPaidBillUseCase> =
            FetchPostPaidBillUseCaseDefinition
        val beanDefinitionFetchPostPaidBillUseCase: BeanDefinition<FetchPostPaidBillUseCase> =
            BeanDefinition(null, null, FetchPostPaidBillUseCase::class)
        beanDefinitionFetchPostPaidBillUseCase.definition = definitionFetchPostPaidBillUseCase
        beanDefinitionFetchPostPaidBillUseCase.kind = Kind.Single
        val optionsFetchPostPaidBillUseCase = beanDefinitionFetchPostPaidBillUseCase.options
        optionsFetchPostPaidBillUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsFetchPostPaidBillUseCase.override = module.override
        module.definitions.add(beanDefinitionFetchPostPaidBillUseCase)

        // A Single's provider sees only the DefinitionParameters of the first request. Parameters
        // passed to later requests for TopUpOneLinkTransferOTPUseCase are ignored, because the
        // stored instance is returned.
        val definitionTopUpOneLinkTransferOTPUseCase: Function2<Scope, DefinitionParameters, TopUpOneLinkTransferOTPUseCase> =
            TopUpOneLinkTransferOTPUseCaseDefinition
        val beanDefinitionTopUpOneLinkTransferOTPUseCase: BeanDefinition<TopUpOneLinkTransferOTPUseCase> =
            BeanDefinition(null, null, TopUpOneLinkTransferOTPUseCase::class)
        beanDefinitionTopUpOneLinkTransferOTPUseCase.definition = definitionTopUpOneLinkTransferOTPUseCase
        beanDefinitionTopUpOneLinkTransferOTPUseCase.kind = Kind.Single
        val optionsTopUpOneLinkTransferOTPUseCase = beanDefinitionTopUpOneLinkTransferOTPUseCase.options
        optionsTopUpOneLinkTransferOTPUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsTopUpOneLinkTransferOTPUseCase.override = module.override
        module.definitions.add(beanDefinitionTopUpOneLinkTransferOTPUseCase)


        //Verify UseCase
        val definitionResendVerificationEmailUseCase: Function2<Scope, DefinitionParameters, ResendVerificationEmailUseCase> =
            ResendVerificationEmailUseCaseDefinition
        // One ResendVerificationEmailUseCase is shared by every caller. Any mutable field it keeps
        // is visible to all of them for the life of the container.
        val beanDefinitionResendVerificationEmailUseCase: BeanDefinition<ResendVerificationEmailUseCase> =
            BeanDefinition(null, null, ResendVerificationEmailUseCase::class)
        beanDefinitionResendVerificationEmailUseCase.definition = definitionResendVerificationEmailUseCase
        beanDefinitionResendVerificationEmailUseCase.kind = Kind.Single
        val optionsResendVerificationEmailUseCase = beanDefinitionResendVerificationEmailUseCase.options
        optionsResendVerificationEmailUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsResendVerificationEmailUseCase.override = module.override
        module.definitions.add(beanDefinitionResendVerificationEmailUseCase)


        // The wallet and core-account payment paths get separate singles, each keyed by its own
        // class.
        val definitionTopUpOneLinkPayThroughWalletUseCase: Function2<Scope, DefinitionParameters, TopUpOneLinkPayThroughWalletUseCase> =
            TopUpOneLinkPayThroughWalletUseCaseDefinition
        val beanDefinitionTopUpOneLinkPayThroughWalletUseCase: BeanDefinition<TopUpOneLinkPayThroughWalletUseCase> =
            BeanDefinition(null, null, TopUpOneLinkPayThroughWalletUseCase::class)
        beanDefinitionTopUpOneLinkPayThroughWalletUseCase.definition = definitionTopUpOneLinkPayThroughWalletUseCase
        beanDefinitionTopUpOneLinkPayThroughWalletUseCase.kind = Kind.Single
        val optionsTopUpOneLinkPayThroughWalletUseCase = beanDefinitionTopUpOneLinkPayThroughWalletUseCase.options
        optionsTopUpOneLinkPayThroughWalletUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsTopUpOneLinkPayThroughWalletUseCase.override = module.override
        module.definitions.add(beanDefinitionTopUpOneLinkPayThroughWalletUseCase)

        // Registered under exactly TopUpOneLinkPayThroughCoreAccount::class, so a lookup must name
        // that class as it stands.
        val definitionTopUpOneLinkPayThroughCoreAccount: Function2<Scope, DefinitionParameters, TopUpOneLinkPayThroughCoreAccount> =
            TopUpOneLinkPayThroughCoreAccountDefinition
        val beanDefinitionTopUpOneLinkPayThroughCoreAccount: BeanDefinition<TopUpOneLinkPayThroughCoreAccount> =
            BeanDefinition(null, null, TopUpOneLinkPayThroughCoreAccount::class)
        beanDefinitionTopUpOneLinkPayThroughCoreAccount.definition = definitionTopUpOneLinkPayThroughCoreAccount
        beanDefinitionTopUpOneLinkPayThroughCoreAccount.kind = Kind.Single
        val optionsTopUpOneLinkPayThroughCoreAccount = beanDefinitionTopUpOneLinkPayThroughCoreAccount.options
        optionsTopUpOneLinkPayThroughCoreAccount.isCreatedAtStart = module.isCreatedAtStart
        optionsTopUpOneLinkPayThroughCoreAccount.override = module.override
        module.definitions.add(beanDefinitionTopUpOneLinkPayThroughCoreAccount)


        //profileUseCase
        val definitionProfile: Function2<Scope, DefinitionParameters, ConsumerProfileUseCase> =
            ConsumerProfileUseCaseDefinition
        // definitionProfile holds ConsumerProfileUseCaseDefinition. Lookups go by
        // ConsumerProfileUseCase::class, not by the local's name.
        val beanDefinitionProfile: BeanDefinition<ConsumerProfileUseCase> =
            BeanDefinition(null, null, ConsumerProfileUseCase::class)
        beanDefinitionProfile.definition = definitionProfile
        beanDefinitionProfile.kind = Kind.Single
        // optionsConsumerProfileUseCase holds the options of beanDefinitionProfile; the two locals
        // describe the same entry.
        val optionsConsumerProfileUseCase =
            beanDefinitionProfile.options
        optionsConsumerProfileUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsConsumerProfileUseCase.override = module.override
        module.definitions.add(beanDefinitionProfile)


        //updateConsumerEmailUseCase
        val definitionUpdateConsumerEmailUseCase: Function2<Scope, DefinitionParameters, UpdateConsumerEmailUseCase> =
            UpdateConsumerEmailUseCaseDefinition
        // UpdateConsumerEmailUseCase and ConsumerProfileUseCase are two separate long-lived
        // objects. Koin links them only if their providers request common dependencies.
        val beanDefinitionUpdateConsumerEmailUseCase: BeanDefinition<UpdateConsumerEmailUseCase> =
            BeanDefinition(null, null, UpdateConsumerEmailUseCase::class)
        beanDefinitionUpdateConsumerEmailUseCase.definition = definitionUpdateConsumerEmailUseCase
        beanDefinitionUpdateConsumerEmailUseCase.kind = Kind.Single
        val optionsUpdateConsumerEmailUseCase =
            beanDefinitionUpdateConsumerEmailUseCase.options
        optionsUpdateConsumerEmailUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsUpdateConsumerEmailUseCase.override = module.override
        module.definitions.add(beanDefinitionUpdateConsumerEmailUseCase)


        //getAllPaymentSourcesUseCase
        val definitionGetAllPaymentSourcesUseCase: Function2<Scope, DefinitionParameters, GetAllPaymentSourcesUseCase> =
            GetAllPaymentSourcesUseCaseDefinition
        // This is distinct from GetAllPaymentSourcesForMerchantUseCase further down. Each class
        // has its own unqualified single, so asking for one never returns the other.
        val beanDefinitionGetAllPaymentSourcesUseCase: BeanDefinition<GetAllPaymentSourcesUseCase> =
            BeanDefinition(null, null, GetAllPaymentSourcesUseCase::class)
        beanDefinitionGetAllPaymentSourcesUseCase.definition = definitionGetAllPaymentSourcesUseCase
        beanDefinitionGetAllPaymentSourcesUseCase.kind = Kind.Single
        val optionsGetAllPaymentSourcesUseCase =
            beanDefinitionGetAllPaymentSourcesUseCase.options
        optionsGetAllPaymentSourcesUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetAllPaymentSourcesUseCase.override = module.override
        module.definitions.add(beanDefinitionGetAllPaymentSourcesUseCase)


        //getWalletNewTokenUseCase
        val definitionGetWalletNewTokenUseCase: Function2<Scope, DefinitionParameters, GetWalletNewTokenUseCase> =
            GetWalletNewTokenUseCaseDefinition
        // The single is built with whatever its provider resolves on first use. Values injected at
        // that moment stay fixed in the stored GetWalletNewTokenUseCase for the container's life.
        val beanDefinitionGetWalletNewTokenUseCase: BeanDefinition<GetWalletNewTokenUseCase> =
            BeanDefinition(null, null, GetWalletNewTokenUseCase::class)
        beanDefinitionGetWalletNewTokenUseCase.definition = definitionGetWalletNewTokenUseCase
        beanDefinitionGetWalletNewTokenUseCase.kind = Kind.Single
        val optionsGetWalletNewTokenUseCase =
            beanDefinitionGetWalletNewTokenUseCase.options
        optionsGetWalletNewTokenUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetWalletNewTokenUseCase.override = module.override
        module.definitions.add(beanDefinitionGetWalletNewTokenUseCase)


        //GetWalletUseCase
        val definitionGetWalletUseCase: Function2<Scope, DefinitionParameters, GetWalletUseCase> =
            GetWalletUseCaseDefinition
        // Matched only by GetWalletUseCase::class. No secondary types are bound here, so a request
        // for a supertype or interface of GetWalletUseCase does not reach this entry.
        val beanDefinitionGetWalletUseCase: BeanDefinition<GetWalletUseCase> =
            BeanDefinition(null, null, GetWalletUseCase::class)
        beanDefinitionGetWalletUseCase.definition = definitionGetWalletUseCase
        beanDefinitionGetWalletUseCase.kind = Kind.Single
        val optionsGetWalletUseCase = beanDefinitionGetWalletUseCase.options
        optionsGetWalletUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetWalletUseCase.override = module.override
        module.definitions.add(beanDefinitionGetWalletUseCase)


        // Both flags are written before add, so the definition already carries them when it joins
        // the module.
        val definitionGetAccountLimitsUseCase: Function2<Scope, DefinitionParameters, GetAccountLimitsUseCase> =
            GetAccountLimitsUseCaseDefinition
        val beanDefinitionGetAccountLimitsUseCase: BeanDefinition<GetAccountLimitsUseCase> =
            BeanDefinition(null, null, GetAccountLimitsUseCase::class)
        beanDefinitionGetAccountLimitsUseCase.definition = definitionGetAccountLimitsUseCase
        beanDefinitionGetAccountLimitsUseCase.kind = Kind.Single
        val optionsGetAccountLimitsUseCase = beanDefinitionGetAccountLimitsUseCase.options
        optionsGetAccountLimitsUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetAccountLimitsUseCase.override = module.override
        module.definitions.add(beanDefinitionGetAccountLimitsUseCase)


        val definitionGetPinBlockWithWalletStatusUseCase: Function2<Scope, DefinitionParameters, GetPinBlockWithWalletStatusUseCase> =
            GetPinBlockWithWalletStatusUseCaseDefinition
        val beanDefinitionGetPinBlockWithWalletStatusUseCase: BeanDefinition<GetPinBlockWithWalletStatusUseCase> =
            BeanDefinition(null, null, GetPinBlockWithWalletStatusUseCase::class)
        // The provider has to be set before add so that the module never holds a definition
        // without one.
        beanDefinitionGetPinBlockWithWalletStatusUseCase.definition =
            definitionGetPinBlockWithWalletStatusUseCase
        beanDefinitionGetPinBlockWithWalletStatusUseCase.kind = Kind.Single
        val optionsGetPinBlockWithWalletStatusUseCase =
            beanDefinitionGetPinBlockWithWalletStatusUseCase.options
        optionsGetPinBlockWithWalletStatusUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetPinBlockWithWalletStatusUseCase.override = module.override
        module.definitions.add(beanDefinitionGetPinBlockWithWalletStatusUseCase)


        // Wallet-to-wallet confirm and transfer are separate singles. Data passed from a transfer
        // to its confirmation has to travel through callers or shared dependencies, not through
        // Koin.
        val definitionWalletToWalletConfirmUseCase: Function2<Scope, DefinitionParameters, WalletToWalletConfirmUseCase> =
            WalletToWalletConfirmUseCaseDefinition
        val beanDefinitionWalletToWalletConfirmUseCase: BeanDefinition<WalletToWalletConfirmUseCase> =
            BeanDefinition(null, null, WalletToWalletConfirmUseCase::class)
        beanDefinitionWalletToWalletConfirmUseCase.definition = definitionWalletToWalletConfirmUseCase
        beanDefinitionWalletToWalletConfirmUseCase.kind = Kind.Single
        val optionsWalletToWalletConfirmUseCase =
            beanDefinitionWalletToWalletConfirmUseCase.options
        optionsWalletToWalletConfirmUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsWalletToWalletConfirmUseCase.override = module.override
        module.definitions.add(beanDefinitionWalletToWalletConfirmUseCase)


        // WalletToWalletTransferUseCase is resolved from the root scope, because the
        // BeanDefinition was created with no scope name.
        val definitionWalletToWalletTransferUseCase: Function2<Scope, DefinitionParameters, WalletToWalletTransferUseCase> =
            WalletToWalletTransferUseCaseDefinition
        val beanDefinitionWalletToWalletTransferUseCase: BeanDefinition<WalletToWalletTransferUseCase> =
            BeanDefinition(null, null, WalletToWalletTransferUseCase::class)
        beanDefinitionWalletToWalletTransferUseCase.definition =
            definitionWalletToWalletTransferUseCase
        beanDefinitionWalletToWalletTransferUseCase.kind = Kind.Single
        val optionsWalletToWalletTransferUseCase =
            beanDefinitionWalletToWalletTransferUseCase.options
        optionsWalletToWalletTransferUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsWalletToWalletTransferUseCase.override = module.override
        module.definitions.add(beanDefinitionWalletToWalletTransferUseCase)


        // The load-wallet confirm, transfer and OTP steps each get their own single under their
        // own class. Replacing one provider leaves the other two untouched.
        val definitionLoadWalletConfirmUseCase: Function2<Scope, DefinitionParameters, LoadWalletConfirmUseCase> =
            LoadWalletConfirmUseCaseDefinition
        val beanDefinitionLoadWalletConfirmUseCase: BeanDefinition<LoadWalletConfirmUseCase> =
            BeanDefinition(null, null, LoadWalletConfirmUseCase::class)
        beanDefinitionLoadWalletConfirmUseCase.definition = definitionLoadWalletConfirmUseCase
        beanDefinitionLoadWalletConfirmUseCase.kind = Kind.Single
        val optionsLoadWalletConfirmUseCase = beanDefinitionLoadWalletConfirmUseCase.options
        optionsLoadWalletConfirmUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsLoadWalletConfirmUseCase.override = module.override
        module.definitions.add(beanDefinitionLoadWalletConfirmUseCase)


        val definitionLoadWalletTransferUseCase: Function2<Scope, DefinitionParameters, LoadWalletTransferUseCase> =
            LoadWalletTransferUseCaseDefinition
        val beanDefinitionLoadWalletTransferUseCase: BeanDefinition<LoadWalletTransferUseCase> =
            BeanDefinition(null, null, LoadWalletTransferUseCase::class)
        beanDefinitionLoadWalletTransferUseCase.definition = definitionLoadWalletTransferUseCase
        beanDefinitionLoadWalletTransferUseCase.kind = Kind.Single
        val optionsLoadWalletTransferUseCase =
            beanDefinitionLoadWalletTransferUseCase.options
        optionsLoadWalletTransferUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsLoadWalletTransferUseCase.override = module.override
        module.definitions.add(beanDefinitionLoadWalletTransferUseCase)


        // An OTP use case held as a single keeps any per-request data it stores between requests.
        // That data is cleared only if the use case itself clears it.
        val definitionLoadWalletTransferOTPUseCase: Function2<Scope, DefinitionParameters, LoadWalletTransferOTPUseCase> =
            LoadWalletTransferOTPUseCaseDefinition
        val beanDefinitionLoadWalletTransferOTPUseCase: BeanDefinition<LoadWalletTransferOTPUseCase> =
            BeanDefinition(null, null, LoadWalletTransferOTPUseCase::class)
        beanDefinitionLoadWalletTransferOTPUseCase.definition =
            definitionLoadWalletTransferOTPUseCase
        beanDefinitionLoadWalletTransferOTPUseCase.kind = Kind.Single
        val optionsLoadWalletTransferOTPUseCase =
            beanDefinitionLoadWalletTransferOTPUseCase.options
        optionsLoadWalletTransferOTPUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsLoadWalletTransferOTPUseCase.override = module.override
        module.definitions.add(beanDefinitionLoadWalletTransferOTPUseCase)


        // A single requested from inside a Factory provider is shared: every new view model that
        // asks for UnLoadWalletInfoUseCase receives this same instance.
        val definitionUnLoadWalletInfoUseCase: Function2<Scope, DefinitionParameters, UnLoadWalletInfoUseCase> =
            UnLoadWalletInfoUseCaseDefinition
        val beanDefinitionUnLoadWalletInfoUseCase: BeanDefinition<UnLoadWalletInfoUseCase> =
            BeanDefinition(null, null, UnLoadWalletInfoUseCase::class)
        beanDefinitionUnLoadWalletInfoUseCase.definition = definitionUnLoadWalletInfoUseCase
        beanDefinitionUnLoadWalletInfoUseCase.kind = Kind.Single
        val optionsUnLoadWalletInfoUseCase =
            beanDefinitionUnLoadWalletInfoUseCase.options
        optionsUnLoadWalletInfoUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsUnLoadWalletInfoUseCase.override = module.override
        module.definitions.add(beanDefinitionUnLoadWalletInfoUseCase)


        // UnLoadWalletPaymentUseCase is registered separately from the info use case above, so
        // each can be built and replaced on its own.
        val definitionUnLoadWalletPaymentUseCase: Function2<Scope, DefinitionParameters, UnLoadWalletPaymentUseCase> =
            UnLoadWalletPaymentUseCaseDefinition
        val beanDefinitionUnLoadWalletPaymentUseCase: BeanDefinition<UnLoadWalletPaymentUseCase> =
            BeanDefinition(null, null, UnLoadWalletPaymentUseCase::class)
        beanDefinitionUnLoadWalletPaymentUseCase.definition =
            definitionUnLoadWalletPaymentUseCase
        beanDefinitionUnLoadWalletPaymentUseCase.kind = Kind.Single
        val optionsUnLoadWalletPaymentUseCase =
            beanDefinitionUnLoadWalletPaymentUseCase.options
        optionsUnLoadWalletPaymentUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsUnLoadWalletPaymentUseCase.override = module.override
        module.definitions.add(beanDefinitionUnLoadWalletPaymentUseCase)


        // As a single, BillPaymentConfirmUseCase is the same object for two BillPaymentsViewModel
        // instances that both request it.
        val definitionBillPaymentConfirmUseCase: Function2<Scope, DefinitionParameters, BillPaymentConfirmUseCase> =
            BillPaymentConfirmUseCaseDefinition
        val beanDefinitionBillPaymentConfirmUseCase: BeanDefinition<BillPaymentConfirmUseCase> =
            BeanDefinition(null, null, BillPaymentConfirmUseCase::class)
        beanDefinitionBillPaymentConfirmUseCase.definition =
            definitionBillPaymentConfirmUseCase
        beanDefinitionBillPaymentConfirmUseCase.kind = Kind.Single
        val optionsBillPaymentConfirmUseCase =
            beanDefinitionBillPaymentConfirmUseCase.options
        optionsBillPaymentConfirmUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsBillPaymentConfirmUseCase.override = module.override
        module.definitions.add(beanDefinitionBillPaymentConfirmUseCase)


        // BillPaymentTransferUseCaseProvider fits here through its Function2 type: any object with
        // that invoke signature and a BillPaymentTransferUseCase result can be attached.
        val definitionBillPaymentTransferUseCase: Function2<Scope, DefinitionParameters, BillPaymentTransferUseCase> =
            BillPaymentTransferUseCaseProvider
        val beanDefinitionBillPaymentTransferUseCase: BeanDefinition<BillPaymentTransferUseCase> =
            BeanDefinition(null, null, BillPaymentTransferUseCase::class)
        beanDefinitionBillPaymentTransferUseCase.definition =
            definitionBillPaymentTransferUseCase
        beanDefinitionBillPaymentTransferUseCase.kind = Kind.Single
        val optionsBillPaymentTransferUseCase =
            beanDefinitionBillPaymentTransferUseCase.options
        optionsBillPaymentTransferUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsBillPaymentTransferUseCase.override = module.override
        module.definitions.add(beanDefinitionBillPaymentTransferUseCase)


        // The OTP step of bill payment is its own single, separate from the transfer and confirm
        // singles around it.
        val definitionBillPaymentTransferOTPUseCase: Function2<Scope, DefinitionParameters, BillPaymentTransferOTPUseCase> =
            BillPaymentTransferOTPUseCaseProvider
        val beanDefinitionBillPaymentTransferOTPUseCase: BeanDefinition<BillPaymentTransferOTPUseCase> =
            BeanDefinition(null, null, BillPaymentTransferOTPUseCase::class)
        beanDefinitionBillPaymentTransferOTPUseCase.definition =
            definitionBillPaymentTransferOTPUseCase
        beanDefinitionBillPaymentTransferOTPUseCase.kind = Kind.Single
        val optionsBillPaymentTransferOTPUseCase =
            beanDefinitionBillPaymentTransferOTPUseCase.options
        optionsBillPaymentTransferOTPUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsBillPaymentTransferOTPUseCase.override = module.override
        module.definitions.add(beanDefinitionBillPaymentTransferOTPUseCase)


        // BillPDFUrlUseCase is resolved by class alone with no qualifier. A second unqualified
        // provider for it in any loaded module would compete for the same key.
        val definitionBillPDFUrlUseCase: Function2<Scope, DefinitionParameters, BillPDFUrlUseCase> =
            BillPDFUrlUseCaseProvider
        val beanDefinitionBillPDFUrlUseCase: BeanDefinition<BillPDFUrlUseCase> =
            BeanDefinition(null, null, BillPDFUrlUseCase::class)
        beanDefinitionBillPDFUrlUseCase.definition =
            definitionBillPDFUrlUseCase
        beanDefinitionBillPDFUrlUseCase.kind = Kind.Single
        val optionsBillPDFUrlUseCase =
            beanDefinitionBillPDFUrlUseCase.options
        optionsBillPDFUrlUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsBillPDFUrlUseCase.override = module.override
        module.definitions.add(beanDefinitionBillPDFUrlUseCase)

        //BillSplitApiRepository
        val definitionBillSplitRepository: Function2<Scope, DefinitionParameters, BillSplitApiRepository> =
            BillSplitApiRepositoryProvider
        // Repository entries use the same Single kind as the use cases. A single that asks for a
        // Factory-kind type captures one instance of it for the container's whole life.
        val beanDefinitionBillSplitRepository: BeanDefinition<BillSplitApiRepository> =
            BeanDefinition(null, null, BillSplitApiRepository::class)
        beanDefinitionBillSplitRepository.definition =
            definitionBillSplitRepository
        beanDefinitionBillSplitRepository.kind = Kind.Single
        val optionsBillSplitRepository =
            beanDefinitionBillSplitRepository.options
        optionsBillSplitRepository.isCreatedAtStart = module.isCreatedAtStart
        optionsBillSplitRepository.override = module.override
        module.definitions.add(beanDefinitionBillSplitRepository)

        //top up repository

        val definitionTopUpRepository: Function2<Scope, DefinitionParameters, TopUpRepository> =
            TopUpRepositoryProvider
        // TopUpRepositoryProvider supplies the single TopUpRepository. Top-up use cases registered
        // before it resolve it only when they are first built, so its later place in this method
        // is harmless.
        val beanDefinitionTopUpRepository: BeanDefinition<TopUpRepository> =
            BeanDefinition(null, null, TopUpRepository::class)
        beanDefinitionTopUpRepository.definition =
            definitionTopUpRepository
        beanDefinitionTopUpRepository.kind = Kind.Single
        val optionsTopUpRepository =
            beanDefinitionTopUpRepository.options
        optionsTopUpRepository.isCreatedAtStart = module.isCreatedAtStart
        optionsTopUpRepository.override = module.override
        module.definitions.add(beanDefinitionTopUpRepository)


        //pay bot merchant
        val definitionPayBotMerchantConfirmUseCase: Function2<Scope, DefinitionParameters, PayBotMerchantConfirmUseCase> =
            PayBotMerchantConfirmUseCaseProvider
        // The three PayBot merchant use cases between the pay bot merchant and end markers are
        // each their own single, keyed by their own class.
        val beanDefinitionPayBotMerchantConfirmUseCase: BeanDefinition<PayBotMerchantConfirmUseCase> =
            BeanDefinition(null, null, PayBotMerchantConfirmUseCase::class)
        beanDefinitionPayBotMerchantConfirmUseCase.definition =
            definitionPayBotMerchantConfirmUseCase
        beanDefinitionPayBotMerchantConfirmUseCase.kind = Kind.Single
        val optionsPayBotMerchantConfirmUseCase =
            beanDefinitionPayBotMerchantConfirmUseCase.options
        optionsPayBotMerchantConfirmUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsPayBotMerchantConfirmUseCase.override = module.override
        module.definitions.add(beanDefinitionPayBotMerchantConfirmUseCase)

        // PayBotMerchantTransferUseCaseProvider is referenced, not called. When Koin invokes it
        // with the scope, the provider can request entries from this module or any other loaded
        // module.
        val definitionPayBotMerchantTransferUseCase: Function2<Scope, DefinitionParameters, PayBotMerchantTransferUseCase> =
            PayBotMerchantTransferUseCaseProvider
        val beanDefinitionPayBotMerchantTransferUseCase: BeanDefinition<PayBotMerchantTransferUseCase> =
            BeanDefinition(null, null, PayBotMerchantTransferUseCase::class)
        beanDefinitionPayBotMerchantTransferUseCase.definition =
            definitionPayBotMerchantTransferUseCase
        beanDefinitionPayBotMerchantTransferUseCase.kind = Kind.Single
        val optionsPayBotMerchantTransferUseCase =
            beanDefinitionPayBotMerchantTransferUseCase.options
        optionsPayBotMerchantTransferUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsPayBotMerchantTransferUseCase.override = module.override
        module.definitions.add(beanDefinitionPayBotMerchantTransferUseCase)

        // PayBotMerchantTransferOTPUseCase, like the other singles here, is built only on first
        // demand unless the module is eager.
        val definitionPayBotMerchantTransferOTPUseCase: Function2<Scope, DefinitionParameters, PayBotMerchantTransferOTPUseCase> =
            PayBotMerchantTransferOTPUseCaseProvider
        val beanDefinitionPayBotMerchantTransferOTPUseCase: BeanDefinition<PayBotMerchantTransferOTPUseCase> =
            BeanDefinition(null, null, PayBotMerchantTransferOTPUseCase::class)
        beanDefinitionPayBotMerchantTransferOTPUseCase.definition =
            definitionPayBotMerchantTransferOTPUseCase
        beanDefinitionPayBotMerchantTransferOTPUseCase.kind = Kind.Single
        val optionsPayBotMerchantTransferOTPUseCase =
            beanDefinitionPayBotMerchantTransferOTPUseCase.options
        optionsPayBotMerchantTransferOTPUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsPayBotMerchantTransferOTPUseCase.override = module.override
        module.definitions.add(beanDefinitionPayBotMerchantTransferOTPUseCase)
        //end

        val definitionAddBankUseCase: Function2<Scope, DefinitionParameters, AddBankUseCase> =
            AddBankUseCaseProvider
        // AddBankUseCase sits outside the grouped markers but is registered the same way. Only the
        // add below makes it injectable.
        val beanDefinitionAddBankUseCase: BeanDefinition<AddBankUseCase> =
            BeanDefinition(null, null, AddBankUseCase::class)
        beanDefinitionAddBankUseCase.definition =
            definitionAddBankUseCase
        beanDefinitionAddBankUseCase.kind = Kind.Single
        val optionsAddBankUseCase =
            beanDefinitionAddBankUseCase.options
        optionsAddBankUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsAddBankUseCase.override = module.override
        module.definitions.add(beanDefinitionAddBankUseCase)

        val definitionGetAllPaymentSourcesForMerchantUseCase: Function2<Scope, DefinitionParameters, GetAllPaymentSourcesForMerchantUseCase> =
            GetAllPaymentSourcesForMerchantUseCaseProvider
        // Built by GetAllPaymentSourcesForMerchantUseCaseProvider and cached as a single. A caller
        // that needs a fresh instance per request would need Kind.Factory for this entry.
        val beanDefinitionGetAllPaymentSourcesForMerchantUseCase: BeanDefinition<GetAllPaymentSourcesForMerchantUseCase> =
            BeanDefinition(null, null, GetAllPaymentSourcesForMerchantUseCase::class)
        beanDefinitionGetAllPaymentSourcesForMerchantUseCase.definition =
            definitionGetAllPaymentSourcesForMerchantUseCase
        beanDefinitionGetAllPaymentSourcesForMerchantUseCase.kind = Kind.Single
        val optionsGetAllPaymentSourcesForMerchantUseCase =
            beanDefinitionGetAllPaymentSourcesForMerchantUseCase.options
        optionsGetAllPaymentSourcesForMerchantUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetAllPaymentSourcesForMerchantUseCase.override = module.override
        module.definitions.add(beanDefinitionGetAllPaymentSourcesForMerchantUseCase)


        //top up use cases



        val definitionGetTopUpBundlesUseCase: Function2<Scope, DefinitionParameters, GetTopUpBundlesUseCase> =
            GetTopUpBundlesUseCaseProvider
        // The top-up bundle, favourites and provider use cases are independent singles. The add,
        // read and delete favourites use cases each hold their own instance, so a list cached in
        // one is not seen by the others unless it lives in a shared dependency.
        val beanDefinitionGetTopUpBundlesUseCase: BeanDefinition<GetTopUpBundlesUseCase> =
            BeanDefinition(null, null, GetTopUpBundlesUseCase::class)
        beanDefinitionGetTopUpBundlesUseCase.definition =
            definitionGetTopUpBundlesUseCase
        beanDefinitionGetTopUpBundlesUseCase.kind = Kind.Single
        val optionsGetTopUpBundlesUseCase =
            beanDefinitionGetTopUpBundlesUseCase.options
        optionsGetTopUpBundlesUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetTopUpBundlesUseCase.override = module.override
        module.definitions.add(beanDefinitionGetTopUpBundlesUseCase)

        val definitionGetTopUpFavouritesUseCase: Function2<Scope, DefinitionParameters, GetTopUpFavouritesUseCase> =
            GetTopUpFavouritesUseCaseProvider
        val beanDefinitionGetTopUpFavouritesUseCase: BeanDefinition<GetTopUpFavouritesUseCase> =
            BeanDefinition(null, null, GetTopUpFavouritesUseCase::class)
        beanDefinitionGetTopUpFavouritesUseCase.definition =
            definitionGetTopUpFavouritesUseCase
        beanDefinitionGetTopUpFavouritesUseCase.kind = Kind.Single
        val optionsGetTopUpFavouritesUseCase =
            beanDefinitionGetTopUpFavouritesUseCase.options
        optionsGetTopUpFavouritesUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetTopUpFavouritesUseCase.override = module.override
        module.definitions.add(beanDefinitionGetTopUpFavouritesUseCase)

        val definitionGetTopUpProvidersUseCase: Function2<Scope, DefinitionParameters, GetTopUpProvidersUseCase> =
            GetTopUpProvidersUseCaseProvider
        // GetTopUpProvidersUseCaseProvider runs at most once; its result is reused by every later
        // request for GetTopUpProvidersUseCase.
        val beanDefinitionGetTopUpProvidersUseCase: BeanDefinition<GetTopUpProvidersUseCase> =
            BeanDefinition(null, null, GetTopUpProvidersUseCase::class)
        beanDefinitionGetTopUpProvidersUseCase.definition =
            definitionGetTopUpProvidersUseCase
        beanDefinitionGetTopUpProvidersUseCase.kind = Kind.Single
        val optionsGetTopUpProvidersUseCase =
            beanDefinitionGetTopUpProvidersUseCase.options
        optionsGetTopUpProvidersUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsGetTopUpProvidersUseCase.override = module.override
        module.definitions.add(beanDefinitionGetTopUpProvidersUseCase)

        val definitionDeleteFavouriteUseCase: Function2<Scope, DefinitionParameters, DeleteFavouriteUseCase> =
            DeleteFavouriteUseCaseProvider
        val beanDefinitionDeleteFavouriteUseCase: BeanDefinition<DeleteFavouriteUseCase> =
            BeanDefinition(null, null, DeleteFavouriteUseCase::class)
        beanDefinitionDeleteFavouriteUseCase.definition =
            definitionDeleteFavouriteUseCase
        beanDefinitionDeleteFavouriteUseCase.kind = Kind.Single
        val optionsDeleteFavouriteUseCase =
            beanDefinitionDeleteFavouriteUseCase.options
        optionsDeleteFavouriteUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsDeleteFavouriteUseCase.override = module.override
        module.definitions.add(beanDefinitionDeleteFavouriteUseCase)


        val definitionCreateTopUpPaymentRequestID: Function2<Scope, DefinitionParameters, CreateTopUpPaymentRequestID> =
            CreateTopUpPaymentRequestIdDefinition
        // CreateTopUpPaymentRequestID is the registered class and
        // CreateTopUpPaymentRequestIdDefinition its provider; a lookup must use that exact class.
        val beanDefinitionCreateTopUpPaymentRequestID: BeanDefinition<CreateTopUpPaymentRequestID> =
            BeanDefinition(null, null, CreateTopUpPaymentRequestID::class)
        beanDefinitionCreateTopUpPaymentRequestID.definition =
            definitionCreateTopUpPaymentRequestID
        beanDefinitionCreateTopUpPaymentRequestID.kind = Kind.Single
        val optionsCreateTopUpPaymentRequestID =
            beanDefinitionCreateTopUpPaymentRequestID.options
        optionsCreateTopUpPaymentRequestID.isCreatedAtStart = module.isCreatedAtStart
        optionsCreateTopUpPaymentRequestID.override = module.override
        module.definitions.add(beanDefinitionCreateTopUpPaymentRequestID)

        val definitionAddTopUpFavouritesUseCase: Function2<Scope, DefinitionParameters, AddTopUpFavouritesUseCase> =
            AddTopUpFavouritesUseCaseDefinition
        // AddTopUpFavouritesUseCase and DeleteFavouriteUseCase are separate entries, so each may
        // be replaced without touching the other.
        val beanDefinitionAddTopUpFavouritesUseCase: BeanDefinition<AddTopUpFavouritesUseCase> =
            BeanDefinition(null, null, AddTopUpFavouritesUseCase::class)
        beanDefinitionAddTopUpFavouritesUseCase.definition =
            definitionAddTopUpFavouritesUseCase
        beanDefinitionAddTopUpFavouritesUseCase.kind = Kind.Single
        val optionsAddTopUpFavouritesUseCase =
            beanDefinitionAddTopUpFavouritesUseCase.options
        optionsAddTopUpFavouritesUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsAddTopUpFavouritesUseCase.override = module.override
        module.definitions.add(beanDefinitionAddTopUpFavouritesUseCase)


        //IbftRepo
        val definitionIbftRepository: Function2<Scope, DefinitionParameters, IBFTRepository> =
            IbftRepositoryDefinition
        // IBFTRepository is a single, so the Factory-kind IBFTViewModel and the IBFT use cases
        // share one repository instance whenever they request it.
        val beanDefinitionIbftRepository: BeanDefinition<IBFTRepository> =
            BeanDefinition(null, null, IBFTRepository::class)
        beanDefinitionIbftRepository.definition =
            definitionIbftRepository
        beanDefinitionIbftRepository.kind = Kind.Single
        val optionsDefinitionIbftRepository =
            beanDefinitionIbftRepository.options
        optionsDefinitionIbftRepository.isCreatedAtStart = module.isCreatedAtStart
        optionsDefinitionIbftRepository.override = module.override
        module.definitions.add(beanDefinitionIbftRepository)



        //IbftUseCase
        val definitionIBFTFundTranferUseCaseDefinition: Function2<Scope, DefinitionParameters, IBFTFundTranferUseCase> =
            IbftFundTransferUseCaseDefinition
        // The local is named after IBFTFundTranferUseCase but holds
        // IbftFundTransferUseCaseDefinition. Only the class passed to BeanDefinition,
        // IBFTFundTranferUseCase::class, decides the lookup key.
        val beanDefinitionIBFTFundTranferUseCaseDefinition: BeanDefinition<IBFTFundTranferUseCase> =
            BeanDefinition(null, null, IBFTFundTranferUseCase::class)
        beanDefinitionIBFTFundTranferUseCaseDefinition.definition =
            definitionIBFTFundTranferUseCaseDefinition
        beanDefinitionIBFTFundTranferUseCaseDefinition.kind = Kind.Single
        val optionsIBFTFundTranferUseCaseDefinition =
            beanDefinitionIBFTFundTranferUseCaseDefinition.options
        optionsIBFTFundTranferUseCaseDefinition.isCreatedAtStart = module.isCreatedAtStart
        optionsIBFTFundTranferUseCaseDefinition.override = module.override
        module.definitions.add(beanDefinitionIBFTFundTranferUseCaseDefinition)

        //UpdateBeneficiaryUseCase
        val definitionUpdateBeneficiaryUseCaseDefinition: Function2<Scope, DefinitionParameters, UpdateBeneficiaryUseCase> =
            UpdateBeneficiaryUseCaseDefinition
        // UpdateBeneficiaryUseCase is a separate single from the fund-transfer use case, even
        // though both sit next to the IBFT repository.
        val beanDefinitionUpdateBeneficiaryUseCaseDefinition: BeanDefinition<UpdateBeneficiaryUseCase> =
            BeanDefinition(null, null, UpdateBeneficiaryUseCase::class)
        beanDefinitionUpdateBeneficiaryUseCaseDefinition.definition =
            definitionUpdateBeneficiaryUseCaseDefinition
        beanDefinitionUpdateBeneficiaryUseCaseDefinition.kind = Kind.Single
        val optionsUpdateBeneficiaryUseCaseDefinition =
            beanDefinitionUpdateBeneficiaryUseCaseDefinition.options
        optionsUpdateBeneficiaryUseCaseDefinition.isCreatedAtStart = module.isCreatedAtStart
        optionsUpdateBeneficiaryUseCaseDefinition.override = module.override
        module.definitions.add(beanDefinitionUpdateBeneficiaryUseCaseDefinition)

        //VerifyCardTransactionRepository
        val definitionVerifyCardTransactionRepository: Function2<Scope, DefinitionParameters, VerifyCardTransactionRepository> =
            VerifyCardTransactionRepositoryDefinition
        // The card-verification repository is a single alongside the three Visa use cases below.
        // All four are created at most once per container, lazily unless the module is eager.
        val beanVerifyCardTransactionRepository: BeanDefinition<VerifyCardTransactionRepository> =
            BeanDefinition(null, null, VerifyCardTransactionRepository::class)
        beanVerifyCardTransactionRepository.definition =
            definitionVerifyCardTransactionRepository
        beanVerifyCardTransactionRepository.kind = Kind.Single
        val optionsVerifyCardTransactionRepository =
            beanVerifyCardTransactionRepository.options
        optionsVerifyCardTransactionRepository.isCreatedAtStart = module.isCreatedAtStart
        optionsVerifyCardTransactionRepository.override = module.override
        module.definitions.add(beanVerifyCardTransactionRepository)

        //VisaCardTransactionUseCase

        val definitionVerifyCardTransactionUseCase: Function2<Scope, DefinitionParameters, VisaCardTransactionUseCase> =
            VisaCardTransactionUseCaseDefinition
        // beanVerifyCardTransactionUseCase registers VisaCardTransactionUseCase, not the view
        // model or the repository; the key is the class literal given to BeanDefinition.
        val beanVerifyCardTransactionUseCase: BeanDefinition<VisaCardTransactionUseCase> =
            BeanDefinition(null, null, VisaCardTransactionUseCase::class)
        beanVerifyCardTransactionUseCase.definition =
            definitionVerifyCardTransactionUseCase
        beanVerifyCardTransactionUseCase.kind = Kind.Single
        val optionsVerifyCardTransactionUseCase =
            beanVerifyCardTransactionUseCase.options
        optionsVerifyCardTransactionUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsVerifyCardTransactionUseCase.override = module.override
        module.definitions.add(beanVerifyCardTransactionUseCase)

        // SendCardTransactionVCASApproval usecase

        val definitionCardTransactionVCASApproval: Function2<Scope, DefinitionParameters, VisaCardTransactionVCASApprovedUseCase> =
            VisaCardTransactionVcasApprovedUseCaseDefinition
        // The approved and declined paths have distinct classes and providers, so each resolves on
        // its own and both can exist in the container at once.
        val beanCardTransactionVCASApproval: BeanDefinition<VisaCardTransactionVCASApprovedUseCase> =
            BeanDefinition(null, null, VisaCardTransactionVCASApprovedUseCase::class)
        beanCardTransactionVCASApproval.definition =
            definitionCardTransactionVCASApproval
        beanCardTransactionVCASApproval.kind = Kind.Single
        val optionsCardTransactionVCASApproval =
            beanCardTransactionVCASApproval.options
        optionsCardTransactionVCASApproval.isCreatedAtStart = module.isCreatedAtStart
        optionsCardTransactionVCASApproval.override = module.override
        module.definitions.add(beanCardTransactionVCASApproval)

        // SendCardTransactionVCASDecline usecase


        val definitionCardTransactionVCASDecline: Function2<Scope, DefinitionParameters, VisaCardTransactionVCASDeclinedUseCase> =
            VisaCardTransactionVcasDeclinedUseCaseDefinition
        // VisaCardTransactionVCASDeclinedUseCase is created only when first requested, unless the
        // module is eager.
        val beanCardTransactionVCASDecline: BeanDefinition<VisaCardTransactionVCASDeclinedUseCase> =
            BeanDefinition(null, null, VisaCardTransactionVCASDeclinedUseCase::class)
        beanCardTransactionVCASDecline.definition =
            definitionCardTransactionVCASDecline
        beanCardTransactionVCASDecline.kind = Kind.Single
        val optionsCardTransactionVCASDecline =
            beanCardTransactionVCASDecline.options
        optionsCardTransactionVCASDecline.isCreatedAtStart = module.isCreatedAtStart
        optionsCardTransactionVCASDecline.override = module.override
        module.definitions.add(beanCardTransactionVCASDecline)


        //Wallet Statement Repo
        val definitionWalletStatementRepository: Function2<Scope, DefinitionParameters, WalletStatementRepository> =
            WalletStatementRepositoryDefinition
        // WalletStatementRepository is registered before the two statement use cases. Since
        // lookups happen when providers run, that order is not required for them to find it.
        val beanDefinitionWalletStatementRepository: BeanDefinition<WalletStatementRepository> =
            BeanDefinition(null, null, WalletStatementRepository::class)
        beanDefinitionWalletStatementRepository.definition =
            definitionWalletStatementRepository
        beanDefinitionWalletStatementRepository.kind = Kind.Single
        val optionsWalletStatementRepository =
            beanDefinitionWalletStatementRepository.options
        optionsWalletStatementRepository.isCreatedAtStart = module.isCreatedAtStart
        optionsWalletStatementRepository.override = module.override
        module.definitions.add(beanDefinitionWalletStatementRepository)

        //Wallet Statement Usecase
        val definitionWalletStatementUseCase: Function2<Scope, DefinitionParameters, GetWalletStatementUseCase> =
            GetWalletStatementUseCaseDefinition
        // GetWalletStatementUseCase and GetFiscalYearStatementUseCase are separate singles. Any
        // statement data one keeps is not visible to the other unless it is held in a shared
        // dependency.
        val beanDefinitionWalletStatementUseCase: BeanDefinition<GetWalletStatementUseCase> =
            BeanDefinition(null, null, GetWalletStatementUseCase::class)
        beanDefinitionWalletStatementUseCase.definition =
            definitionWalletStatementUseCase
        beanDefinitionWalletStatementUseCase.kind = Kind.Single
        val optionsWalletStatementUseCase =
            beanDefinitionWalletStatementUseCase.options
        optionsWalletStatementUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsWalletStatementUseCase.override = module.override
        module.definitions.add(beanDefinitionWalletStatementUseCase)

        //Wallet Fiscal Year Statement Usecase
        val definitionWalletFiscalYearStatementUseCase: Function2<Scope, DefinitionParameters, GetFiscalYearStatementUseCase> =
            GetFiscalYearStatementUseCaseDefinition
        // The local names mix WalletFiscalYear and FiscalYearWallet, but both refer to the
        // GetFiscalYearStatementUseCase entry.
        val beanDefinitionFiscalYearWalletStatementUseCase: BeanDefinition<GetFiscalYearStatementUseCase> =
            BeanDefinition(null, null, GetFiscalYearStatementUseCase::class)
        beanDefinitionFiscalYearWalletStatementUseCase.definition =
            definitionWalletFiscalYearStatementUseCase
        beanDefinitionFiscalYearWalletStatementUseCase.kind = Kind.Single
        val optionsFiscalYearWalletStatementUseCase =
            beanDefinitionFiscalYearWalletStatementUseCase.options
        optionsFiscalYearWalletStatementUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsFiscalYearWalletStatementUseCase.override = module.override
        module.definitions.add(beanDefinitionFiscalYearWalletStatementUseCase)

        // ServerTimeRepository and ServerTimeUseCase come from a common package yet are registered
        // in this module. If another loaded module also defines them without a qualifier, the
        // copied override flag decides whether loading fails or one definition replaces the other.
        val definitionServerTimeRepository: Function2<Scope, DefinitionParameters, ServerTimeRepository> =
            ServerTimeRepositoryDefinition
        val beanServerTimeRepository: BeanDefinition<ServerTimeRepository> =
            BeanDefinition(null, null, ServerTimeRepository::class)
        beanServerTimeRepository.definition =
            definitionServerTimeRepository
        beanServerTimeRepository.kind = Kind.Single
        val optionsServerTimeRepository =
            beanServerTimeRepository.options
        optionsServerTimeRepository.isCreatedAtStart = module.isCreatedAtStart
        optionsServerTimeRepository.override = module.override
        module.definitions.add(beanServerTimeRepository)

        val definitionServerTimeUseCase: Function2<Scope, DefinitionParameters, ServerTimeUseCase> =
            ServerTimeUseCaseDefinition
        // ServerTimeUseCase is keyed by its class with no qualifier, like every entry in this
        // method.
        val beanServerTimeUseCase: BeanDefinition<ServerTimeUseCase> =
            BeanDefinition(null, null, ServerTimeUseCase::class)
        beanServerTimeUseCase.definition =
            definitionServerTimeUseCase
        beanServerTimeUseCase.kind = Kind.Single
        val optionsServerTimeUseCase =
            beanServerTimeUseCase.options
        optionsServerTimeUseCase.isCreatedAtStart = module.isCreatedAtStart
        optionsServerTimeUseCase.override = module.override
        // This is the last add. After invoke returns, the module holds every entry and none has
        // been created, unless Koin later starts the eager ones.
        module.definitions.add(beanServerTimeUseCase)

    }
}
