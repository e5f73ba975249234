/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.data.persistence.impl.InMemoryKVStore. */
package com.drateria.sdk.model.data.persistence.impl;

import com.drateria.sdk.model.data.persistence.IKVStore;

import java.util.HashMap;
import java.util.Map;

/** Keeps the values in memory only; commit has nothing to write. */
public class InMemoryKVStore implements IKVStore {
    private final Map<String, byte[]> values = new HashMap<>();

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public synchronized byte[] read(String key) {
        return values.get(key);
    }

    @Override
    public synchronized void create(String key, byte[] value) {
        values.put(key, value);
    }

    @Override
    public synchronized void update(String key, byte[] value) {
        values.put(key, value);
    }

    @Override
    public synchronized void delete(String... keys) {
        for (String key : keys) {
            values.remove(key);
        }
    }

    @Override
    public void commit(boolean synchronous) {
    }
}
