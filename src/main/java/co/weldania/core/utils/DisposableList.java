/*
 * Synchronized collection of Rx Disposables: add() collects them, and dispose() disposes each in
 * insertion order, then empties the list so it can be filled again.
 */
package co.weldania.core.utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Collects Rx subscriptions so they can be disposed together.
 */
public class DisposableList {

    private final List<Disposable> disposables = new ArrayList<>();

    public synchronized void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public synchronized void dispose() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
