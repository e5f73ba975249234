/*
 * Logs city or province search stream errors by printing their stack trace.
 */
package com.nortenix.app.payment.enablewallet.fragments

import io.reactivex.functions.Consumer

object FragmentSearchCityOrProvinceErrorConsumer :Consumer<Throwable>{

     override fun accept(t: Throwable) {
         t.printStackTrace()
     }
 }
