package co.weldania.core.handlers;

import co.weldania.core.events.NetworkEvent;

import io.reactivex.Observable;

public interface EventHandler {

    /** The network events of the adapter's bus. */
    Observable<NetworkEvent> source();
}
