package com.nortenix.stickers

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStoreOwner
import com.nortenix.stickers.viewmodel.StickersViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition

import org.koin.core.qualifier.Qualifier

/**
 * lazy() initializer for PackFragment's view model: invoke() runs once, on first access.
 */
class PackSharedViewModelInitializer(
    val fragment: Fragment,
    private val qualifier: Qualifier?,
    val from: (() -> Any?)?,
    private val function: (() -> Any?)?) : Lambda<Any?>(0), Function0<Any?> {


    /** DownloadActivity's StickersViewModel, shared with the pack shown over it. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        fragment.getSharedViewModel(StickersViewModel::class, qualifier, { from!!.invoke() as ViewModelStoreOwner }, function as ParametersDefinition?)

}
