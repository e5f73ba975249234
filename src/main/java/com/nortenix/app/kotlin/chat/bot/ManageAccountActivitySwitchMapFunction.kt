package com.nortenix.app.kotlin.chat.bot

import androidx.arch.core.util.Function
import kotlin.jvm.internal.Ref

/**
 * Keeps the holder, not its contents, so apply sees whatever the holder contains at the moment it
 * is called.
 */
class ManageAccountActivitySwitchMapFunction(
    @JvmField val activity: ManageAccountActivity,
    @JvmField val accountResult: Ref.ObjectRef<*>
) : Function<Any?, Any?> {

	external override fun apply(input: Any?): Any?

	companion object {
		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}
	}
}
