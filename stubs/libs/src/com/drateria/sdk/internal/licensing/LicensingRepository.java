/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.internal.licensing.LicensingRepository. */
package com.drateria.sdk.internal.licensing;

import android.content.Context;

import com.drateria.sdk.core.Call;
import com.drateria.sdk.core.http.HttpCallback;
import com.drateria.sdk.internal.licensing.domain.persistence.LicensingStorage;
import com.drateria.sdk.internal.licensing.ws.LicensingServiceApi;
import com.drateria.sdk.licensing.exception.LicenseException;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Stands in for the licensing server's side of the SDK. The licensing server always refuses: no
 * licence is loaded and no report is accepted. Nothing is sent over the network.
 */
public class LicensingRepository {
    private final String licenseId;
    private final LicensingStorage storage;

    public LicensingRepository(Context context, Gson gson, String licenseId, LicensingServiceApi api, LicensingStorage storage) {
        this.licenseId = licenseId;
        this.storage = storage;
    }

    /** The server issues no client certificate, so a stored one is not used. */
    public void setupServiceClientCertificate(String certificate) {
    }

    /** Refused like every other licensing request: nothing is recorded. */
    public void reportOperation(String reportId, String operation) {
    }

    public Call<Map<String, String>> loadLicenses() {
        return new Call<Map<String, String>>() {
            @Override
            public void enqueue(HttpCallback<Map<String, String>> callback) {
                callback.onFailure(refusal());
            }

            @Override
            public Map<String, String> execute() throws LicenseException {
                throw refusal();
            }
        };
    }

    private LicenseException refusal() {
        storage.removeBiometricLicenses();
        return new LicenseException("The licensing server refused licence " + licenseId);
    }
}
