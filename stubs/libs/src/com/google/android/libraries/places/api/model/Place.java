// Stand-in: Google Places (com.google.android.libraries.places). The served Places 6.1.0 needs a newer
// Guava than the app's (its createClient fails), and its server can't be had here. Only the members the
// app calls: a client that knows no places (no predictions; fetching a place fails).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public enum Field { ID, ADDRESS_COMPONENTS, DISPLAY_NAME, FORMATTED_ADDRESS, LOCATION }

    public abstract LatLng getLocation();

    public abstract AddressComponents getAddressComponents();

    public abstract String getDisplayName();
}
