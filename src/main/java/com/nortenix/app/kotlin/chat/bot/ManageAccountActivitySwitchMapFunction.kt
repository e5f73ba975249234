/*
 * Maps each Result input to a LiveData holding it, after first storing it in the shared ref; other
 * input types make the cast throw.
 */
package com.nortenix.app.kotlin.chat.bot

import com.nortenix.common.model.Result

import androidx.arch.core.util.Function
import kotlin.jvm.internal.Ref

class ManageAccountActivitySwitchMapFunction(
    @JvmField val activity: ManageAccountActivity,
    @JvmField val accountResult: Ref.ObjectRef<*>
) : Function<Any?, Any?> {

	override fun apply(input: Any?): Any? =
		ManageAccountActivity.switchMapAccounts(activity, accountResult, input as Result<*>)

}
