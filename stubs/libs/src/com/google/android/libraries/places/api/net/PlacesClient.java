// Stand-in: Google Places (com.google.android.libraries.places). The served Places 6.1.0 needs a newer
// Guava than the app's (its createClient fails), and its server can't be had here. Only the members the
// app calls: a client that knows no places (no predictions; fetching a place fails).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.Collections;

public class PlacesClient {

    /** No place is known: every query has no prediction. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forResult(new FindAutocompletePredictionsResponse(Collections.<AutocompletePrediction>emptyList()));
    }

    /** No place is known: fetching one fails. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Unknown place " + request.getPlaceId())));
    }
}
