/*
 * Another no-argument callback whose invoke does nothing at all.
 */
package com.nortenix.debitcard.fragments

internal object CardManagementObserveCvvNoOp2 : () -> Unit {
  override fun invoke() {
  }
}
