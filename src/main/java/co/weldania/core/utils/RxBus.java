/*
 * Event bus over a serialized PublishSubject: send() may be called from any thread, and observers
 * get only events sent after they subscribe.
 */
package co.weldania.core.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Passes each object sent to every current observer.
 */
public class RxBus {

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public void send(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> toObservable() {
        return subject;
    }
}
