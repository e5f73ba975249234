/*
 * A zero-argument function object handed to lazy in NewConversationActivity. Invoking it asks Koin
 * for the ContactsViewModel tied to owner, using the given qualifier and parameters.
 */
package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class NewConversationViewModelProvider(
    @JvmField val owner: LifecycleOwner,
    @JvmField val qualifier: Qualifier?,
    @JvmField val parameters: (() -> Any?)?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * parameters is cast without a check; NewConversationActivity passes null for both qualifier
     * and parameters.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke_2(): ViewModel = owner.getViewModel(ContactsViewModel::class, qualifier,
        parameters as ParametersDefinition?)

    override fun invoke(): Any? = invoke_2()

}
