/*
 * Same pattern for IsDisposable listeners: add() and dispose() are synchronized, and dispose()
 * calls each listener in insertion order, then clears the list so it can be reused.
 */
package co.weldania.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects listeners so they can be disposed together.
 */
public class DisposableListenerList {

    private final List<IsDisposable> listeners = new ArrayList<>();

    public synchronized void add(IsDisposable listener) {
        listeners.add(listener);
    }

    public synchronized void dispose() {
        for (IsDisposable listener : listeners) {
            listener.dispose();
        }
        listeners.clear();
    }
}
