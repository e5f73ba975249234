package com.nortenix.app.kotlin.paycontact

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class QuickPayBackClickDelegate(private val activity: QuickPayActivity) : DefaultToolbar.BackClickDelegate {

    override external fun onBackClick()

    /**
     * The library must be loaded before onBackClick is first called.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
