/*
 * Process-wide registry that passes a new push token on to listeners. Callers get the one instance
 * from shared() and register with addListener. Then updated(token) calls each registered listener
 * in the order it was added.
 */
package com.nortenix.app.kotlin.chat.notifications.fcm;

import java.util.ArrayList;

public class TokenChangeConnector {

    public interface TokenChangeListener {

        void updated(String token);
    }

    private static final TokenChangeConnector instance;

    static {
        instance = new TokenChangeConnector();
    }

    public static TokenChangeConnector shared() {
        return instance;
    }

    private ArrayList<TokenChangeListener> listeners = new ArrayList<>();

    public void addListener(TokenChangeListener listener) {
        // Null listeners and ones already registered are skipped, so each listener is called at
        // most once per update.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TokenChangeListener listener) {
        listeners.remove(listener);
    }

    /** Hands a new push token to every registered listener. */
    public void updated(String tkn) {
        // Looping over a copy lets a listener remove itself, or add another, during its callback
        // without breaking the loop.
        for (TokenChangeListener listener : new ArrayList<>(listeners)) {
            listener.updated(tkn);
        }
    }
}
