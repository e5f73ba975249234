package co.weldania.core.session;

import co.weldania.core.base.BaseNetworkAdapter;

/**
 * Holds the network adapter, the set of handlers the chat talks to the server through.
 */
public class NetworkManager {

    private static final NetworkManager instance = new NetworkManager();

    public BaseNetworkAdapter a;

    public static NetworkManager shared() {
        return instance;
    }
}
