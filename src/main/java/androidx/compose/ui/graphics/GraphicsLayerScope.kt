/*
 * Declares the settable properties of a graphics layer (opacity, camera distance, clipping,
 * rotation, scale, shadow elevation, shape, transform origin and translation) on a scope that also
 * provides Density conversions.
 */
package androidx.compose.ui.graphics

import androidx.compose.ui.unit.Density

interface GraphicsLayerScope : Density {
    var alpha: Float

    var cameraDistance: Float

    var clip: Boolean

    var rotationX: Float

    var rotationY: Float

    var rotationZ: Float

    var scaleX: Float

    var scaleY: Float

    var shadowElevation: Float

    var shape: Shape

    var transformOrigin: TransformOrigin

    var translationX: Float

    var translationY: Float
}
