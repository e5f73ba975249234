package com.nortenix.debitcard.fragments

/**
 * Empty callback. Calling it has no effect and returns immediately.
 */
internal object CardManagementUnFreezeNoOp1 : () -> Unit {
  override fun invoke() {
  }
}
