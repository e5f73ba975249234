/*
 * Holds no state: each of its three constructors accepts its argument, if any, and discards it.
 */
package com.nortenix.app.kotlin.common.groupie.item

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.PlaceLikelihood

class AutoPredictionSuggestionModel {
    constructor(autocompletePrediction: AutocompletePrediction) {}
    constructor(placeLikelihood: PlaceLikelihood) {}
    constructor() {}
}
