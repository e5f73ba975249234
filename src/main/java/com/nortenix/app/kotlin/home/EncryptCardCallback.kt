package com.nortenix.app.kotlin.home

/**
 * Both captures are plain public fields that native code can read without getters.
 */
class EncryptCardCallback(
        @JvmField val onNext: (String) -> Unit,
        @JvmField val activity: HomeActivity
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        onNext(value)
    }
}
