/*
 * Registers the sign-up flow in a Koin module: one view model, one repository and six use cases,
 * each built as a BeanDefinition by hand. Every definition is wired to its matching factory object
 * and given a kind. It then copies the module's created-at-start and override flags and is
 * appended to module.definitions. The view model is a Factory, so each lookup builds a new one,
 * while the repository and use cases are Single and reused. The Suppress annotation lets the file
 * reach Koin members that are not normally visible outside the library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.kotlin.authentication.register.usecase.CheckEmailUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.GetOTPUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.RegisterUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.SignInUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.SuggestORVerifyNorteNixIDUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.VerifyOTPUseCase
import com.nortenix.app.kotlin.authentication.register.viewmodel.RegisterViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.setIsViewModel

/**
 * Implementing Function1<Module, Unit> lets this object be passed wherever Koin expects a
 * module-building lambda.
 */
internal object RegisterModuleBlock : Function1<Module, Unit> {
  public override operator fun invoke(module: Module) {
    // Each definition takes the module's created-at-start and override options
    val viewModelDefinition = BeanDefinition<RegisterViewModel>(null, null, RegisterViewModel::class)
    viewModelDefinition.definition = RegisterViewModelFactory
    // Factory kind makes each request build a fresh RegisterViewModel instead of reusing an
    // earlier one.
    viewModelDefinition.kind = Kind.Factory
    viewModelDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    viewModelDefinition.options.override = module.override
    module.definitions.add(viewModelDefinition)
    // Marks the already-added definition as a view model so Koin's Android view-model lookup can
    // resolve it. The repository and use cases below are not marked.
    viewModelDefinition.setIsViewModel()

    val repositoryDefinition = BeanDefinition<RegisterRepository>(null, null, RegisterRepository::class)
    repositoryDefinition.definition = RegisterRepositoryFactory
    // Single kind keeps one RegisterRepository, so every lookup of that type returns the same
    // instance.
    repositoryDefinition.kind = Kind.Single
    repositoryDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    repositoryDefinition.options.override = module.override
    module.definitions.add(repositoryDefinition)

    // The use cases from here on repeat the same steps: Single kind, module flags copied, then
    // added. Only the type and the factory object differ.
    val getOtpDefinition = BeanDefinition<GetOTPUseCase>(null, null, GetOTPUseCase::class)
    getOtpDefinition.definition = GetOTPUseCaseFactory
    getOtpDefinition.kind = Kind.Single
    getOtpDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    getOtpDefinition.options.override = module.override
    module.definitions.add(getOtpDefinition)

    val verifyOtpDefinition = BeanDefinition<VerifyOTPUseCase>(null, null, VerifyOTPUseCase::class)
    verifyOtpDefinition.definition = VerifyOTPUseCaseFactory
    verifyOtpDefinition.kind = Kind.Single
    verifyOtpDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    verifyOtpDefinition.options.override = module.override
    module.definitions.add(verifyOtpDefinition)

    val registerDefinition = BeanDefinition<RegisterUseCase>(null, null, RegisterUseCase::class)
    registerDefinition.definition = RegisterUseCaseFactory
    registerDefinition.kind = Kind.Single
    registerDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    registerDefinition.options.override = module.override
    module.definitions.add(registerDefinition)

    val signInDefinition = BeanDefinition<SignInUseCase>(null, null, SignInUseCase::class)
    signInDefinition.definition = SignInUseCaseFactory
    signInDefinition.kind = Kind.Single
    signInDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    signInDefinition.options.override = module.override
    module.definitions.add(signInDefinition)

    val checkEmailDefinition = BeanDefinition<CheckEmailUseCase>(null, null, CheckEmailUseCase::class)
    checkEmailDefinition.definition = CheckEmailUseCaseFactory
    checkEmailDefinition.kind = Kind.Single
    checkEmailDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    checkEmailDefinition.options.override = module.override
    module.definitions.add(checkEmailDefinition)

    val norteNixIdDefinition = BeanDefinition<SuggestORVerifyNorteNixIDUseCase>(null, null,
        SuggestORVerifyNorteNixIDUseCase::class)
    norteNixIdDefinition.definition = SuggestORVerifyNorteNixIDUseCaseFactory
    norteNixIdDefinition.kind = Kind.Single
    norteNixIdDefinition.options.isCreatedAtStart = module.isCreatedAtStart
    norteNixIdDefinition.options.override = module.override
    module.definitions.add(norteNixIdDefinition)
  }
}
