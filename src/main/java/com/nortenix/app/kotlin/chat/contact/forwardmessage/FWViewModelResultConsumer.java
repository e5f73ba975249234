/*
 * RxJava consumer that posts each emitted value to the LiveData; postValue may be called from any
 * thread, and only the newest pending value reaches observers.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class FWViewModelResultConsumer implements Consumer {
  public final MutableLiveData liveData;


  public FWViewModelResultConsumer(MutableLiveData liveData) {
    this.liveData = liveData;
  }

  @Override
  public final void accept(Object obj) {
    liveData.postValue(obj);
  }
}
