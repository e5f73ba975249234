/*
 * RxJava consumer that pushes each emitted value into the LiveData via postValue, which is
 * callable off the main thread; rapid posts collapse to the latest one.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class FWViewModelUpdateConsumer implements Consumer {
  public final MutableLiveData liveData;


  public FWViewModelUpdateConsumer(MutableLiveData liveData) {
    this.liveData = liveData;
  }

  @Override
  public final void accept(Object obj) {
    liveData.postValue(obj);
  }
}
