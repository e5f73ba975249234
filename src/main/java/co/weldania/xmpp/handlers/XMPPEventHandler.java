package co.weldania.xmpp.handlers;

import co.weldania.core.events.NetworkEvent;
import co.weldania.core.handlers.EventHandler;
import co.weldania.core.session.NetworkManager;

import io.reactivex.Observable;

public class XMPPEventHandler implements EventHandler {

    @Override
    public Observable<NetworkEvent> source() {
        // Keeps only NetworkEvent instances from the bus; any other object posted there is dropped
        // from this stream.
        return NetworkManager.shared().a.bus.toObservable().ofType(NetworkEvent.class);
    }
}
