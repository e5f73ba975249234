/*
 * Keeps a whole set of templates as one serialized byte blob in a key/value store, under a key
 * built from a fixed prefix and a name. store serializes the set, creates or updates the entry and
 * then commits; restore reads and deserializes it; clear and isEnrolled test the same key.
 */
package com.drateria.sdk.model.biometrics.persistence.impl;

import com.drateria.sdk.model.biometrics.persistence.ITemplatesStorage;
import com.drateria.sdk.model.data.persistence.IKVStore;
import com.drateria.sdk.model.help.BytesHelper;

import java.io.IOException;
import java.security.InvalidParameterException;

public class BytesTemplatesStorage implements ITemplatesStorage {

    private final static String LOG_TAG = BytesTemplatesStorage.class.getName();
    private static final String PREFIX_ENROLLMENT = "enrollment_";
    private final IKVStore store;
    private String storeKey;

    public BytesTemplatesStorage(String persistenceName,
                                 IKVStore store) {
        this.storeKey = PREFIX_ENROLLMENT + persistenceName;
        this.store = store;
    }
    /**
     * Takes a bare name, as the constructor does; the prefix is added here, so passing an already
     * prefixed key would double it.
     */
    public void changeStoreKey(String newStoreKey) {
        this.storeKey = PREFIX_ENROLLMENT + newStoreKey;
    }
    @Override
    public void clear() throws IOException {
        if (store.contains(storeKey)) {
            store.delete(storeKey);
        }
    }

    @Override
    public boolean isEnrolled() {
        return store.contains(storeKey);
    }

    @Override
    public byte[][] restore() throws IOException {
        // Returns null, not an empty array, when nothing has been stored under the current key.
        byte[][] enrolments = null;
        if (store.contains(storeKey)) {
            byte[] readData = store.read(storeKey);
            enrolments = BytesHelper.deserialize(readData);
        }
        return enrolments;
    }

    @Override
    public void store(byte[][] templateData) throws IOException {
        if (templateData == null) {
            throw new InvalidParameterException("templateData is null!");
        }
        byte[] data = BytesHelper.serialize(templateData);
        if (store.contains(storeKey)) {
            store.update(storeKey, data);
        } else {
            store.create(storeKey, data);
        }
        store.commit(false);
    }
}
