/*
 * Assembles the RegisterViewModel for Koin from six register-flow use cases, each resolved by type
 * from the invoking scope. The factory objects in this package for these use cases each ask the
 * scope for a RegisterRepository, and the SignInUseCase factory also asks for a
 * UserInfoApiRepository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.authentication.register.usecase.CheckEmailUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.GetOTPUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.RegisterUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.SignInUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.SuggestORVerifyNorteNixIDUseCase
import com.nortenix.app.kotlin.authentication.register.usecase.VerifyOTPUseCase
import com.nortenix.app.kotlin.authentication.register.viewmodel.RegisterViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegisterViewModelFactory : Function2<Scope, DefinitionParameters, RegisterViewModel> {
    /**
     * Argument order must follow RegisterViewModel's constructor, and resolution runs in this
     * order, so the first missing definition stops creation before the rest are looked up.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterViewModel = RegisterViewModel(
        scope.get<GetOTPUseCase>(),
        scope.get<VerifyOTPUseCase>(),
        scope.get<SuggestORVerifyNorteNixIDUseCase>(),
        scope.get<RegisterUseCase>(),
        scope.get<SignInUseCase>(),
        scope.get<CheckEmailUseCase>()
    )
}
