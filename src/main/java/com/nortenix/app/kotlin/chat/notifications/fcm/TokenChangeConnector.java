package com.nortenix.app.kotlin.chat.notifications.fcm;

import java.util.ArrayList;

public class TokenChangeConnector {

    public interface TokenChangeListener {

        void updated(String token);
    }

    private static final TokenChangeConnector instance;

    static {
        System.loadLibrary("dilates");
        // The instance is built only after the library loads, so construction never runs with the
        // native methods unbound.
        instance = new TokenChangeConnector();
    }

    public static native TokenChangeConnector shared();

    private ArrayList<TokenChangeListener> listeners = new ArrayList<>();

    public native void addListener(TokenChangeListener listener);

    public native void removeListener(TokenChangeListener listener);

    public native void updated(String tkn);
}
