// Stand-in: Google Places (com.google.android.libraries.places). The served Places 6.1.0 needs a newer
// Guava than the app's (its createClient fails), and its server can't be had here. Only the members the
// app calls: a client that knows no places (no predictions; fetching a place fails).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized void initializeWithNewPlacesApiEnabled(Context context, String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API key must not be empty");
        apiKey = key;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first");
        return new PlacesClient();
    }
}
