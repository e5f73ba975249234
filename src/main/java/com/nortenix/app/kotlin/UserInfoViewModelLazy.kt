package com.nortenix.app.kotlin

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import kotlin.jvm.functions.Function0
import org.koin.core.qualifier.Qualifier

// Creates the view model behind SplashActivity.userInfoViewModel.
class UserInfoViewModelLazy(
    @JvmField val owner: LifecycleOwner,
    @JvmField val qualifier: Qualifier?,
    @JvmField val parameters: Function0<*>?
) : () -> UserInfoViewModel {
    /**
     * Kotlin lazy calls this only once, on first read, scoped to owner.
     */
    override external fun invoke(): UserInfoViewModel
}
