/*
 * Serves as the lazy initializer, so Koin resolves the view model for the owner only on the first
 * read of userInfoViewModel.
 */
package com.nortenix.app.kotlin

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters

// Creates the view model behind SplashActivity.userInfoViewModel.
class UserInfoViewModelLazy(
    @JvmField val owner: LifecycleOwner,
    @JvmField val qualifier: Qualifier?,
    @JvmField val parameters: Function0<*>?
) : () -> UserInfoViewModel {
    override fun invoke(): UserInfoViewModel {
        // The parameters function is cast to the type getViewModel takes; SplashActivity passes
        // null for it and for the qualifier.
        @Suppress("UNCHECKED_CAST")
        return owner.getViewModel(UserInfoViewModel::class, qualifier, parameters as (() -> DefinitionParameters)?)
    }
}
