package com.nortenix.app.kotlin.common.fragment

import android.view.View
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace

/**
 * Address Selection Page Interface
 */
interface AddressListener {
    /**
     * Listener to be called when error occurs in address flow
     *
     * @param message : Message in form of String
     */
    fun onError(message: String)

    /**
     * Listener to be called when address is confirmed
     *
     * @param v : View
     * @param addressPlace : AddressPlace object
     */
    fun onNext(v: View, addressPlace: AddressPlace)

    /**
     * Listener to be called when skip this step button is clicked
     */
    fun onSkip(v: View)
}
