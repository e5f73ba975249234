/*
 * Persists licensing state in a key-value store under five fixed keys. The license id, device
 * certificate and encoded SDK license are kept as raw string bytes, the biometric license map as
 * Gson JSON, and a format version as a four-byte integer. Each getter checks for its key first and
 * returns null, an empty map or the default version when the key is missing. clear deletes all
 * five keys at once.
 */
package com.drateria.sdk.internal.licensing.domain.persistence;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drateria.sdk.internal.licensing.domain.persistence.model.BiometricLicense;
import com.drateria.sdk.model.data.persistence.IKVStore;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public class LicensingStorage {

    private static final String KEY_VERSION = "key_version";
    /**
     * getVersion reports this value when no version has been written, including right after clear.
     */
    private static final int VERSION = 1;

    private static final String KEY_LICENSE_ID = "key_license_id";
    private static final String KEY_DEVICE_CERTIFICATE = "key_device_certificate";
    private static final String KEY_SDK_LICENSE = "key_sdk_license";
    private static final String KEY_BIOMETRIC_LICENSES = "key_biometric_licenses";

    private final IKVStore mKVStore;
    private final Gson mGson;

    public LicensingStorage(IKVStore kvStore, Gson gson) {
        mKVStore = kvStore;
        mGson = gson;
    }

    public void clear() {
        mKVStore.delete(KEY_VERSION,
                        KEY_LICENSE_ID,
                        KEY_DEVICE_CERTIFICATE,
                        KEY_SDK_LICENSE,
                        KEY_BIOMETRIC_LICENSES);
    }

    public Map<String, BiometricLicense> getBiometricLicenses() {
        if (!mKVStore.contains(KEY_BIOMETRIC_LICENSES)) {
            // Collections.emptyMap is immutable, so a caller that wants to add entries must build
            // its own map.
            return Collections.emptyMap();
        }

        final byte[] data = mKVStore.read(KEY_BIOMETRIC_LICENSES);
        // The anonymous TypeToken subclass keeps the generic Map<String, BiometricLicense> type,
        // which Gson needs to rebuild the values as BiometricLicense objects.
        return mGson.fromJson(new String(data), new TypeToken<Map<String, BiometricLicense>>() {
        }.getType());
    }

    public String getCertificate() {
        if (!mKVStore.contains(KEY_DEVICE_CERTIFICATE)) {
            return null;
        }
        byte[] bytes = mKVStore.read(KEY_DEVICE_CERTIFICATE);
        // Strings are encoded and decoded with the platform default charset on both sides, so text
        // round-trips as long as that charset stays the same between write and read.
        return new String(bytes);
    }

    public String getLicenseId() {
        if (!mKVStore.contains(KEY_LICENSE_ID)) {
            return null;
        }

        byte[] bytes = mKVStore.read(KEY_LICENSE_ID);
        return new String(bytes);
    }

    public String getSdkLicense() {
        if (!mKVStore.contains(KEY_SDK_LICENSE)) {
            return null;
        }
        byte[] bytes = mKVStore.read(KEY_SDK_LICENSE);
        return new String(bytes);
    }

    public int getVersion() {
        if (!mKVStore.contains(KEY_VERSION)) {
            return VERSION;
        }
        byte[] bytes = mKVStore.read(KEY_VERSION);
        // Reads a big-endian int, which is the ByteBuffer default and matches putVersion; e.g.
        // version 1 is stored as bytes 0, 0, 0, 1. Fewer than four stored bytes make getInt throw
        // BufferUnderflowException.
        return ByteBuffer.wrap(bytes).getInt();
    }

    public void putBiometricLicenses(Map<String, BiometricLicense> biometricLicenses) {
        mKVStore.update(KEY_BIOMETRIC_LICENSES, mGson.toJson(biometricLicenses).getBytes());
    }

    public void putCertificate(String certificate) {
        // There is no null path here: a null certificate throws NullPointerException at getBytes,
        // and removeCertificate is the way to drop the value.
        mKVStore.update(KEY_DEVICE_CERTIFICATE, certificate.getBytes());
    }

    public void putSdkLicense(String encodedLicense) {
        mKVStore.update(KEY_SDK_LICENSE, encodedLicense.getBytes());
    }

    public void putVersion(int version) {
        mKVStore.update(KEY_VERSION, ByteBuffer.allocate(4).putInt(version).array());
    }

    public void removeBiometricLicenses() {
        mKVStore.delete(KEY_BIOMETRIC_LICENSES);
    }

    public void removeCertificate() {
        mKVStore.delete(KEY_DEVICE_CERTIFICATE);
    }

    public void removeSdkLicense() {
        mKVStore.delete(KEY_SDK_LICENSE);
    }

    public void setLicenseId(String licenseId) {
        // Null removes the stored id, so getLicenseId returns null again afterwards.
        if (licenseId == null) {
            mKVStore.delete(KEY_LICENSE_ID);
        } else {
            mKVStore.update(KEY_LICENSE_ID, licenseId.getBytes());
        }
    }
}
