// Stand-in: Places 2.x's PlaceLikelihood, beside the Places stand-in in this package. The app only
// names the type (AutoPredictionSuggestionModel's constructor), so it holds no members.
package com.google.android.libraries.places.api.model;

public abstract class PlaceLikelihood {
}
