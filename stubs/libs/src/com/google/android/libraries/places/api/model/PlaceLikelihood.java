// Stand-in: Places 2.x's PlaceLikelihood, which the served Places 6.1.0 no longer has. The app only
// names the type (AutoPredictionSuggestionModel's constructor), so it holds no members.
package com.google.android.libraries.places.api.model;

public abstract class PlaceLikelihood {
}
