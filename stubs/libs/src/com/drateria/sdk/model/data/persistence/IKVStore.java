/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.data.persistence.IKVStore. */
package com.drateria.sdk.model.data.persistence;

/** Byte values by string key. update writes a key whether or not it exists. */
public interface IKVStore {
    boolean contains(String key);

    byte[] read(String key);

    void create(String key, byte[] value);

    void update(String key, byte[] value);

    void delete(String... keys);

    void commit(boolean synchronous);

    /** Opens the store with the given id. */
    interface Factory {
        IKVStore open(String storeId);
    }
}
