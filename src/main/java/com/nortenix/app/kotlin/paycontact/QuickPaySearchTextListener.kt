package com.nortenix.app.kotlin.paycontact

/**
 * Implementing (String) -> Unit lets an instance be passed wherever a text-change lambda is
 * expected.
 */
class QuickPaySearchTextListener(private val activity: QuickPayActivity) : (String) -> Unit {

    /** The toolbar's search text goes to the shared search view model. */
    override fun invoke(text: String) = activity.quickPaySearchViewModel.updateSearchQuery(text)
}
