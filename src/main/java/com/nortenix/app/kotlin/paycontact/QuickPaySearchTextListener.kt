package com.nortenix.app.kotlin.paycontact

/**
 * Implementing (String) -> Unit lets an instance be passed wherever a text-change lambda is
 * expected.
 */
class QuickPaySearchTextListener(private val activity: QuickPayActivity) : (String) -> Unit {

    override external fun invoke(text: String)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
