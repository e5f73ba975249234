/*
 * Koin definition that returns a new CardDataViewModel on each call. It uses neither the scope nor
 * the parameters.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.viewmodel.CardDataViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CardDataViewModelDefinition : Function2<Scope, DefinitionParameters, CardDataViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CardDataViewModel = CardDataViewModel()
}
