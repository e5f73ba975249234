/*
 * Stand-in for the Places SDK's PlaceLikelihood (places 2.x, the current-place result), which the
 * served Places 6.x no longer has. AutoPredictionSuggestionModel names it in a constructor that
 * nothing calls; the app reads none of its members, so it has none.
 */
package com.google.android.libraries.places.api.model;

public abstract class PlaceLikelihood {
}
