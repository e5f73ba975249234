/*
 * Hands each observed bot-details Result to the screen, which reads the accounts once; non-Result
 * values are ignored.
 */
package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

class ManageAccountActivityResultObserver(
    @JvmField val activity: ManageAccountActivity
) : Observer<Any?> {

	override fun onChanged(response: Any?) {
		(response as? Result<*>)?.let { ManageAccountActivity.onCreateResult(activity, it) }
	}

}
