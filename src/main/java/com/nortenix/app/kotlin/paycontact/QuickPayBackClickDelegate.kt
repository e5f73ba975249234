/*
 * Forwards the toolbar's back click to the owning QuickPayActivity's onBackPressed.
 */
package com.nortenix.app.kotlin.paycontact

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class QuickPayBackClickDelegate(private val activity: QuickPayActivity) : DefaultToolbar.BackClickDelegate {

    override fun onBackClick() = activity.onBackPressed()
}
