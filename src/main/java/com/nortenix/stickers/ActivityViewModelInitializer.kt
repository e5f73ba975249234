package com.nortenix.stickers

import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.koin.core.qualifier.Qualifier

/**
 * Used as a lazy() initializer, so invoke() runs once, on first access, and must return a T.
 */
class ActivityViewModelInitializer<T>(val owner: LifecycleOwner, qualifier: Qualifier?, function: Function0<*>?) :
    Lambda<T>(0), Function0<T> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): T
}
