/*
 * Bundles one handler of each kind a back end supplies, plus the event bus, as plain public fields
 * that ChatSDK's static shortcuts read through NetworkManager. Until a subclass assigns a field it
 * stays null, and the matching shortcut returns null.
 */
package co.weldania.core.base;

import co.weldania.core.handlers.AuthenticationHandler;
import co.weldania.core.handlers.BlockingHandler;
import co.weldania.core.handlers.ContactHandler;
import co.weldania.core.handlers.CoreHandler;
import co.weldania.core.handlers.EventHandler;
import co.weldania.core.handlers.LastOnlineHandler;
import co.weldania.core.handlers.PushHandler;
import co.weldania.core.handlers.SearchHandler;
import co.weldania.core.handlers.ThreadHandler;
import co.weldania.core.handlers.TypingIndicatorHandler;
import co.weldania.core.utils.RxBus;

/**
 * The handlers a server back end provides, and the bus their events go out on. A subclass sets
 * the handlers.
 */
public class BaseNetworkAdapter {

    /**
     * There is one bus per adapter, created with it, and it cannot be replaced because the field
     * is final.
     */
    public final RxBus bus = new RxBus();

    public CoreHandler core;
    public AuthenticationHandler auth;
    public EventHandler events;
    public ThreadHandler thread;
    public SearchHandler search;
    public ContactHandler contact;
    public BlockingHandler blocking;
    public TypingIndicatorHandler typingIndicator;
    public LastOnlineHandler lastOnline;
    public PushHandler push;
}
