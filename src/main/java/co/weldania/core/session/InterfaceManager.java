package co.weldania.core.session;

import co.weldania.core.interfaces.InterfaceAdapter;

/**
 * Holds the interface adapter, which names and starts the chat's screens.
 */
public class InterfaceManager {

    private static final InterfaceManager instance = new InterfaceManager();

    public InterfaceAdapter a;

    public static InterfaceManager shared() {
        return instance;
    }
}
