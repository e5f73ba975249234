package com.nortenix.app.kotlin.chat.conversation

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.contact.fragment.ContactListFragment

import kotlin.jvm.internal.Lambda

/**
 * A new instance is made each time, bound to one activity.
 */
public class NewConversationActivityCreateLambda1(activity: NewConversationActivity) : Lambda<Any?>(0), () -> Any? {

    @JvmField
    val activity: NewConversationActivity = activity

    override fun invoke(): Any? {
        invoke_2()
        return Unit
    }

    /** Contacts permission given: the phone contacts are listed too. */
    fun invoke_2() {
        (activity.supportFragmentManager.findFragmentById(R.id.contactListContainer) as? ContactListFragment)?.reload()
    }
}
