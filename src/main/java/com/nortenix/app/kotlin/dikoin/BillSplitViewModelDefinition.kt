/*
 * Koin definition function that builds a BillSplitViewModel, resolving its one repository from the
 * scope it is invoked with.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.billsSplit.model.BillSplitApiRepository
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillSplitViewModelDefinition : Function2<Scope, DefinitionParameters, BillSplitViewModel> {
  /**
   * The definition parameters are never read.
   */
  override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): BillSplitViewModel =
    BillSplitViewModel(scope.get<BillSplitApiRepository>())
}
