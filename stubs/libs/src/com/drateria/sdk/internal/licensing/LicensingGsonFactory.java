/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.internal.licensing.LicensingGsonFactory. */
package com.drateria.sdk.internal.licensing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class LicensingGsonFactory {
    private LicensingGsonFactory() {
    }

    public static Gson getGson() {
        return new GsonBuilder().create();
    }
}
