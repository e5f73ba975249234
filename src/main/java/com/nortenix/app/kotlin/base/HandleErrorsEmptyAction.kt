/*
 * A no-argument callback with an empty body, so invoking it has no effect.
 */
package com.nortenix.app.kotlin.base

internal object HandleErrorsEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
