/*
 * Hands each observed Result to the screen's handler that fills the account list; non-Result
 * values are ignored.
 */
package com.nortenix.app.kotlin.chat.bot

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

class ManageAccountActivityDefaultAccountObserver(
    @JvmField val activity: ManageAccountActivity
) : Observer<Any?> {

	override fun onChanged(result: Any?) {
		(result as? Result<*>)?.let { ManageAccountActivity.onDefaultResult(activity, it) }
	}

}
