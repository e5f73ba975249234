/*
 * Defers resolving NotificationsViewModel until invoked. It holds the lifecycle owner, the
 * optional qualifier and the optional parameter supplier that Koin's getViewModel needs.
 */
package com.nortenix.app.kotlin.base

import org.koin.core.parameter.DefinitionParameters
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.nortenix.app.kotlin.notification.viewmodel.NotificationsViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NotificationsViewModelLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The result is typed as plain ViewModel, so callers cast it to reach
        // NotificationsViewModel members.
        return owner.getViewModel(NotificationsViewModel::class, qualifier, parameters)
    }
}
