/*
 * Registers fifteen Koin bean definitions for the debit card feature into a supplied Module: three
 * view models as factories, then three repositories and nine use cases as singles. The Suppress
 * annotation lifts Kotlin's visibility errors so the code can reach Koin internals such as
 * Module.definitions, BeanDefinition options and setIsViewModel. Every entry follows the same
 * steps. It creates an unqualified BeanDefinition for a class, attaches the definition object
 * whose invoke builds the instance, and sets its kind. It then copies the module's createdAtStart
 * and override flags and appends the entry to the module's definitions. The module must be filled
 * in before Koin resolves any of these types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.ChangeDebitCardPinUseCase
import com.nortenix.debitcard.domain.EnableDisableDebitCardUseCase
import com.nortenix.debitcard.domain.GeneratePinBlockUseCase
import com.nortenix.debitcard.domain.GetAddressUseCase
import com.nortenix.debitcard.domain.GetCardDetailsUseCase
import com.nortenix.debitcard.domain.GetCardsChargesUseCase
import com.nortenix.debitcard.domain.GetDebitCardsUseCase
import com.nortenix.debitcard.domain.UpdateCardControlsUseCase
import com.nortenix.debitcard.domain.UpdateCardLimitsUseCase
import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.repository.PaymentProfileApiRepository
import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import com.nortenix.debitcard.viewmodel.CardDataViewModel
import com.nortenix.debitcard.viewmodel.CardsManagementViewModel
import com.nortenix.debitcard.viewmodel.DebitCardViewModel

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.dsl.setIsViewModel

/**
 * Shaped as Function1<Module, Unit>, the same form as a module DSL body, so it can be applied to
 * any Module. It keeps no state of its own, and every effect lands in the Module passed to invoke.
 */
object DebitCardManagementModule : Function1<Module, Unit> {
    /**
     * The order of the steps below sets the order of entries in module.definitions:
     * CardDataViewModel is appended first and GetCardsChargesUseCase last.
     */
    override fun invoke(module: Module) {
        // Each local holds a definition object of shape (Scope, DefinitionParameters) -> T that
        // Koin calls with the resolving scope whenever it needs an instance. These assignments
        // only capture references, and nothing is invoked here.
        var definition : Function2<Scope, DefinitionParameters, CardDataViewModel> = CardDataViewModelDefinition
        var definition_1 : Function2<Scope, DefinitionParameters, CardsManagementViewModel> = CardsManagementViewModelDefinition
        var definition_2 : Function2<Scope, DefinitionParameters, DebitCardViewModel> = DebitCardViewModelDefinition
        var definition_3 : Function2<Scope, DefinitionParameters, PaymentRequestApiRepository> = PaymentRequestApiRepositoryDefinition
        var definition_4 : Function2<Scope, DefinitionParameters, PaymentProfileApiRepository> = PaymentProfileApiRepositoryDefinition
        var definition_5 : Function2<Scope, DefinitionParameters, DebitCardRepository> = DebitCardRepositoryDefinition
        var definition_6 : Function2<Scope, DefinitionParameters, GetDebitCardsUseCase> = GetDebitCardsUseCaseDefinition
        var definition_7 : Function2<Scope, DefinitionParameters, UpdateCardControlsUseCase> = UpdateCardControlsUseCaseDefinition
        var definition_8 : Function2<Scope, DefinitionParameters, GetCardDetailsUseCase> = GetCardDetailsUseCaseDefinition
        var definition_9 : Function2<Scope, DefinitionParameters, EnableDisableDebitCardUseCase> = EnableDisableDebitCardUseCaseDefinition
        var definition_10 : Function2<Scope, DefinitionParameters, GetAddressUseCase> = GetAddressUseCaseDefinition
        var definition_11 : Function2<Scope, DefinitionParameters, GeneratePinBlockUseCase> = GeneratePinBlockUseCaseDefinition
        var definition_12 : Function2<Scope, DefinitionParameters, ChangeDebitCardPinUseCase> = ChangeDebitCardPinUseCaseDefinition
        var definition_13 : Function2<Scope, DefinitionParameters, UpdateCardLimitsUseCase> = UpdateCardLimitsUseCaseDefinition
        var definition_14 : Function2<Scope, DefinitionParameters, GetCardsChargesUseCase> = GetCardsChargesUseCaseDefinition
        // Factory kind means Koin runs the definition on every request, so each lookup of
        // CardDataViewModel yields a new instance rather than a cached one.
        val kind : Kind = Kind.Factory
        // The two null arguments leave the definition without a scope name or qualifier, so it is
        // matched by CardDataViewModel::class alone. That is exactly what an unqualified
        // get<CardDataViewModel>() looks for.
        val beanDefinition : BeanDefinition<CardDataViewModel> =
            BeanDefinition<CardDataViewModel>(null,
                null,
                CardDataViewModel::class)
        // This must be set before the bean is resolved, since it is the only way the bean can
        // build an instance. The object captured at the top of invoke is the one Koin later calls.
        beanDefinition.definition = definition
        beanDefinition.kind = kind
        // The options are copied from the module so each bean follows module-level settings. For
        // example, a module built with createdAtStart = true marks all fifteen entries. Likewise,
        // override = true lets these unqualified types replace an earlier definition of the same
        // class instead of conflicting with it.
        val options : Options = beanDefinition.options
        options.isCreatedAtStart = module.isCreatedAtStart
        options.override = module.override
        // Appending is what makes the bean visible to lookups. Everything set on it before this
        // line travels with the same object reference.
        module.definitions.add(beanDefinition)
        // flags the factory as a view model definition
        beanDefinition.setIsViewModel()
        // CardsManagementViewModel uses the same pattern: factory kind, no qualifier, module flags
        // copied, then added and flagged as a view model.
        val kind_1 : Kind = Kind.Factory
        val beanDefinition_1 : BeanDefinition<CardsManagementViewModel> =
            BeanDefinition<CardsManagementViewModel>(null,
                null,
                CardsManagementViewModel::class)
        beanDefinition_1.definition = definition_1
        beanDefinition_1.kind = kind_1
        val options_1 : Options = beanDefinition_1.options
        options_1.isCreatedAtStart = module.isCreatedAtStart
        options_1.override = module.override
        module.definitions.add(beanDefinition_1)
        // As with the first view model, the flag is set after the add, on the same object the
        // module now holds.
        beanDefinition_1.setIsViewModel()
        val kind_2 : Kind = Kind.Factory
        val beanDefinition_2 : BeanDefinition<DebitCardViewModel> =
            BeanDefinition<DebitCardViewModel>(null,
                null,
                DebitCardViewModel::class)
        beanDefinition_2.definition = definition_2
        beanDefinition_2.kind = kind_2
        val options_2 : Options = beanDefinition_2.options
        options_2.isCreatedAtStart = module.isCreatedAtStart
        options_2.override = module.override
        module.definitions.add(beanDefinition_2)
        // DebitCardViewModel is the last view model entry. The remaining twelve entries are
        // singles and are not flagged as view models.
        beanDefinition_2.setIsViewModel()
        // Single kind means Koin builds PaymentRequestApiRepository once, on first request unless
        // created at start. It then hands the same instance to every later lookup in the
        // container.
        val kind_3 : Kind = Kind.Single
        val beanDefinition_3 : BeanDefinition<PaymentRequestApiRepository> =
            BeanDefinition<PaymentRequestApiRepository>(null,
                null,
                PaymentRequestApiRepository::class)
        beanDefinition_3.definition = definition_3
        beanDefinition_3.kind = kind_3
        val options_3 : Options = beanDefinition_3.options
        options_3.isCreatedAtStart = module.isCreatedAtStart
        options_3.override = module.override
        module.definitions.add(beanDefinition_3)
        // This PaymentProfileApiRepository is the com.nortenix.debitcard.repository class. A
        // lookup for a class with the same simple name from another package does not match this
        // entry.
        val kind_4 : Kind = Kind.Single
        val beanDefinition_4 : BeanDefinition<PaymentProfileApiRepository> =
            BeanDefinition<PaymentProfileApiRepository>(null,
                null,
                PaymentProfileApiRepository::class)
        beanDefinition_4.definition = definition_4
        beanDefinition_4.kind = kind_4
        val options_4 : Options = beanDefinition_4.options
        options_4.isCreatedAtStart = module.isCreatedAtStart
        options_4.override = module.override
        module.definitions.add(beanDefinition_4)
        // DebitCardRepository is a single, and GetPhysicalDebitCardUseCaseDefinition resolves it
        // by type. So when both are loaded into one container, that use case receives this shared
        // instance.
        val kind_5 : Kind = Kind.Single
        val beanDefinition_5 : BeanDefinition<DebitCardRepository> =
            BeanDefinition<DebitCardRepository>(null,
                null,
                DebitCardRepository::class)
        beanDefinition_5.definition = definition_5
        beanDefinition_5.kind = kind_5
        val options_5 : Options = beanDefinition_5.options
        options_5.isCreatedAtStart = module.isCreatedAtStart
        options_5.override = module.override
        module.definitions.add(beanDefinition_5)
        // From here on, nine use cases are registered as singles. Each is created once and reused,
        // so whatever it captures in its constructor lives as long as the container.
        val kind_6 : Kind = Kind.Single
        val beanDefinition_6 : BeanDefinition<GetDebitCardsUseCase> =
            BeanDefinition<GetDebitCardsUseCase>(null,
                null,
                GetDebitCardsUseCase::class)
        beanDefinition_6.definition = definition_6
        beanDefinition_6.kind = kind_6
        val options_6 : Options = beanDefinition_6.options
        options_6.isCreatedAtStart = module.isCreatedAtStart
        options_6.override = module.override
        module.definitions.add(beanDefinition_6)
        // UpdateCardControlsUseCase follows the same single pattern, unqualified and carrying the
        // module's flags.
        val kind_7 : Kind = Kind.Single
        val beanDefinition_7 : BeanDefinition<UpdateCardControlsUseCase> =
            BeanDefinition<UpdateCardControlsUseCase>(null,
                null,
                UpdateCardControlsUseCase::class)
        beanDefinition_7.definition = definition_7
        beanDefinition_7.kind = kind_7
        val options_7 : Options = beanDefinition_7.options
        options_7.isCreatedAtStart = module.isCreatedAtStart
        options_7.override = module.override
        module.definitions.add(beanDefinition_7)
        // GetCardDetailsUseCase is registered as a single with no qualifier. A second unqualified
        // definition of this class elsewhere conflicts unless override is enabled.
        val kind_8 : Kind = Kind.Single
        val beanDefinition_8 : BeanDefinition<GetCardDetailsUseCase> =
            BeanDefinition<GetCardDetailsUseCase>(null,
                null,
                GetCardDetailsUseCase::class)
        beanDefinition_8.definition = definition_8
        beanDefinition_8.kind = kind_8
        val options_8 : Options = beanDefinition_8.options
        options_8.isCreatedAtStart = module.isCreatedAtStart
        options_8.override = module.override
        module.definitions.add(beanDefinition_8)
        // EnableDisableDebitCardUseCase is a single, so repeated lookups return one shared
        // instance.
        val kind_9 : Kind = Kind.Single
        val beanDefinition_9 : BeanDefinition<EnableDisableDebitCardUseCase> =
            BeanDefinition<EnableDisableDebitCardUseCase>(null,
                null,
                EnableDisableDebitCardUseCase::class)
        beanDefinition_9.definition = definition_9
        beanDefinition_9.kind = kind_9
        val options_9 : Options = beanDefinition_9.options
        options_9.isCreatedAtStart = module.isCreatedAtStart
        options_9.override = module.override
        module.definitions.add(beanDefinition_9)
        // GetAddressUseCase is also obtained by DisputeViewModelDefinition through an unqualified
        // get. The dispute view model and this module's consumers therefore share this one
        // instance.
        val kind_10 : Kind = Kind.Single
        val beanDefinition_10 : BeanDefinition<GetAddressUseCase> =
            BeanDefinition<GetAddressUseCase>(null,
                null,
                GetAddressUseCase::class)
        beanDefinition_10.definition = definition_10
        beanDefinition_10.kind = kind_10
        val options_10 : Options = beanDefinition_10.options
        options_10.isCreatedAtStart = module.isCreatedAtStart
        options_10.override = module.override
        module.definitions.add(beanDefinition_10)
        // Registration order does not decide construction order. Koin builds singles lazily on
        // first lookup unless createdAtStart is set, so this entry may be created after
        // ChangeDebitCardPinUseCase.
        val kind_11 : Kind = Kind.Single
        val beanDefinition_11 : BeanDefinition<GeneratePinBlockUseCase> =
            BeanDefinition<GeneratePinBlockUseCase>(null,
                null,
                GeneratePinBlockUseCase::class)
        beanDefinition_11.definition = definition_11
        beanDefinition_11.kind = kind_11
        val options_11 : Options = beanDefinition_11.options
        options_11.isCreatedAtStart = module.isCreatedAtStart
        options_11.override = module.override
        module.definitions.add(beanDefinition_11)
        // ChangeDebitCardPinUseCase is registered as its own single, so it does not share an
        // instance with GeneratePinBlockUseCase.
        val kind_12 : Kind = Kind.Single
        val beanDefinition_12 : BeanDefinition<ChangeDebitCardPinUseCase> =
            BeanDefinition<ChangeDebitCardPinUseCase>(null,
                null,
                ChangeDebitCardPinUseCase::class)
        beanDefinition_12.definition = definition_12
        beanDefinition_12.kind = kind_12
        val options_12 : Options = beanDefinition_12.options
        options_12.isCreatedAtStart = module.isCreatedAtStart
        options_12.override = module.override
        module.definitions.add(beanDefinition_12)
        // UpdateCardLimitsUseCase follows the same single pattern, with no qualifier and the
        // module's flags copied.
        val kind_13 : Kind = Kind.Single
        val beanDefinition_13 : BeanDefinition<UpdateCardLimitsUseCase> =
            BeanDefinition<UpdateCardLimitsUseCase>(null,
                null,
                UpdateCardLimitsUseCase::class)
        beanDefinition_13.definition = definition_13
        beanDefinition_13.kind = kind_13
        val options_13 : Options = beanDefinition_13.options
        options_13.isCreatedAtStart = module.isCreatedAtStart
        options_13.override = module.override
        module.definitions.add(beanDefinition_13)
        // This is the last entry. After it, module.definitions holds fifteen new beans: three
        // factories and twelve singles.
        val kind_14 : Kind = Kind.Single
        val beanDefinition_14 : BeanDefinition<GetCardsChargesUseCase> =
            BeanDefinition<GetCardsChargesUseCase>(null,
                null,
                GetCardsChargesUseCase::class)
        beanDefinition_14.definition = definition_14
        beanDefinition_14.kind = kind_14
        val options_14 : Options = beanDefinition_14.options
        options_14.isCreatedAtStart = module.isCreatedAtStart
        options_14.override = module.override
        module.definitions.add(beanDefinition_14)
    }
}
