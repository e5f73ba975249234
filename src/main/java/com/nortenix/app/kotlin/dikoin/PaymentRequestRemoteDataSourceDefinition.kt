/*
 * Koin factory that creates a PaymentRequestRemoteDataSource around a PaymentRequestApiRepository
 * resolved from the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.payment_request.PaymentRequestRemoteDataSource
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentRequestRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters,
    PaymentRequestRemoteDataSource> {
  /**
   * The definition parameters are unused, and the repository is whatever unqualified binding the
   * scope holds for that type.
   */
  public override operator fun invoke(scope: Scope, it: DefinitionParameters):
      PaymentRequestRemoteDataSource = PaymentRequestRemoteDataSource(scope.get(PaymentRequestApiRepository::class, null, null))
}
