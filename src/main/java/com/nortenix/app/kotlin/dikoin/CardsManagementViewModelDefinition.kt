/*
 * Gives Koin a way to build CardsManagementViewModel. The scope and definition parameters passed
 * in go unused, because the constructor takes no arguments.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.viewmodel.CardsManagementViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CardsManagementViewModelDefinition :
    Function2<Scope, DefinitionParameters, CardsManagementViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CardsManagementViewModel {
        return CardsManagementViewModel()
    }

}
