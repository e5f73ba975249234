/*
 * Zero-argument lazy() initializer that asks Koin for the owner's StickersViewModel, passing on
 * the optional qualifier and parameters.
 */
package com.nortenix.stickers

import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.internal.Lambda
import com.nortenix.stickers.viewmodel.StickersViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

import org.koin.core.qualifier.Qualifier

/**
 * The cast to T is unchecked, so T must be StickersViewModel or a supertype of it, and function
 * must be a ParametersDefinition or null.
 */
class ActivityViewModelInitializer<T>(val owner: LifecycleOwner, private val qualifier: Qualifier?, private val function: Function0<*>?) :
    Lambda<T>(0), Function0<T> {


    /** The activity's StickersViewModel (DownloadActivity is the one user), from Koin. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        owner.getViewModel(StickersViewModel::class, qualifier, function as ParametersDefinition?) as T
}
