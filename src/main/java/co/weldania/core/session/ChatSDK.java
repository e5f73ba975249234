/*
 * Process-wide singleton that holds the SDK's context and Configuration, with static shortcuts to
 * each handler of the network adapter held by NetworkManager. Each shortcut reads NetworkManager's
 * adapter on every call, so replacing the adapter takes effect at once. A shortcut returns null
 * while no adapter, or no handler of its kind, is set. activateModule starts optional modules by
 * class name through reflection, so the core calls them without a compile-time reference.
 */
package co.weldania.core.session;

import android.content.Context;
import android.content.SharedPreferences;

import co.weldania.core.base.BaseNetworkAdapter;
import co.weldania.core.dao.User;
import co.weldania.core.handlers.AuthenticationHandler;
import co.weldania.core.handlers.BlockingHandler;
import co.weldania.core.handlers.ContactHandler;
import co.weldania.core.handlers.CoreHandler;
import co.weldania.core.handlers.LastOnlineHandler;
import co.weldania.core.handlers.PushHandler;
import co.weldania.core.handlers.SearchHandler;
import co.weldania.core.handlers.ThreadHandler;
import co.weldania.core.handlers.TypingIndicatorHandler;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * The chat SDK's session: its context and configuration, and shortcuts to the handlers of the
 * network adapter in use.
 */
public class ChatSDK {

    public static final String Preferences = "chat_sdk_preferences";

    private static final ChatSDK instance = new ChatSDK();

    /**
     * Held weakly so the SDK does not keep a Context alive. context() returns null before this is
     * set and after the Context is collected.
     */
    public WeakReference<Context> context;
    public Configuration config;

    public static ChatSDK shared() {
        return instance;
    }

    public Context context() {
        return context != null ? context.get() : null;
    }

    public SharedPreferences getPreferences() {
        // Precondition: a context must be set and still reachable, or context() yields null here.
        return context().getSharedPreferences(Preferences, Context.MODE_PRIVATE);
    }

    public static Configuration config() {
        return shared().config;
    }

    /** The signed-in user; null before authentication. */
    public static User currentUser() {
        AuthenticationHandler auth = auth();
        // No adapter or no auth handler gives null, as does a handler that has no user yet.
        return auth != null ? auth.currentUser() : null;
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    /**
     * Calls a static method of an optional module class by name. A module that is not there is
     * skipped.
     */
    public void activateModule(String name, String methodName, MethodArgument... arguments) {
        // Types and values go into parallel arrays so that getMethod finds the overload by
        // declared types, not by the runtime classes of the values. Example: an argument declared
        // as Context whose value is an Activity still matches a method taking Context.
        Class<?>[] types = new Class<?>[arguments.length];
        Object[] values = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            types[i] = arguments[i].type;
            values[i] = arguments[i].value;
        }
        try {
            Method method = Class.forName(name).getMethod(methodName, types);
            // The target is null because only static methods are called.
            method.invoke(null, values);
        } catch (ClassNotFoundException e) {
            // A missing class is only logged as a warning. A missing method, or an exception
            // thrown inside it, is logged as an error. Neither is rethrown.
            Timber.w("Module %s is not available", name);
        } catch (ReflectiveOperationException e) {
            logError(e);
        }
    }

    private static BaseNetworkAdapter adapter() {
        return NetworkManager.shared().a;
    }

    public static CoreHandler core() {
        return adapter() != null ? adapter().core : null;
    }

    public static AuthenticationHandler auth() {
        return adapter() != null ? adapter().auth : null;
    }

    public static ThreadHandler thread() {
        return adapter() != null ? adapter().thread : null;
    }

    public static ContactHandler contact() {
        return adapter() != null ? adapter().contact : null;
    }

    public static PushHandler push() {
        return adapter() != null ? adapter().push : null;
    }

    public static BlockingHandler blocking() {
        return adapter() != null ? adapter().blocking : null;
    }

    public static TypingIndicatorHandler typingIndicator() {
        return adapter() != null ? adapter().typingIndicator : null;
    }

    public static LastOnlineHandler lastOnline() {
        return adapter() != null ? adapter().lastOnline : null;
    }

    public static SearchHandler search() {
        return adapter() != null ? adapter().search : null;
    }
}
