// Stand-in: Google Places (com.google.android.libraries.places). The served Places 6.1.0 needs a newer
// Guava than the app's (its createClient fails), and its server can't be had here. Only the members the
// app calls: a client that knows no places (no predictions; fetching a place fails).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds {

    private RectangularBounds() {
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds();
    }
}
