package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Density

/**
 * Extends Density, so dp and sp values can be converted to pixels directly within drawing code.
 * Sizes and positions passed to the draw calls are in the same pixel space as size and center.
 */
interface DrawScope : Density {
    /**
     * Offset in the graphics layer that represents the center of the scope drawing area
     */
    val center: Offset

    /**
     * The size of the current drawing area scope in pixels
     */
    val size: Size

    /**
     * Used to configure and provide access to the underlying canvas and
     * different transformation operations
     */
    val drawContext: DrawContext

    /**
     * Draw the specified rectangle with the given
     * color and alpha. If the alpha is 1.0 (or null) then the specified
     * alpha value in the [blendMode]is ignored
     *
     * @param [color] Color to draw inside of the rectangle bounds
     * @param [topLeft] Location where the drawn rectangle should start
     * @param [size] Width and height to draw. 0 dimensions are a no-op
     * @param [alpha] Alpha value to apply to the contents of the rectangle
     * @param [style] Drawing style to apply to the rectangle bounds
     * @param [colorFilter] ColorFilter to apply to contents inside of the rectangle bounds.
     * Note if a non null [ColorFilter] is provided, the drawn contents of the rectangle
     * are always generated in an offscreen buffer and then drawn back onto the current target
     * with the color filter applied
     * @param [blendMode] Blending algorithm to apply the color of the rectangle contents
     * into the current render target
     */
    fun drawRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    )

    /**
     * Draw the specified rectangle with the given
     * [Brush]. The contents are filled with the behavior defined by
     * drawing with the specified [DrawStyle]. For example,
     * a fill would fill the entire rectangle in with the [Brush].
     *
     * This differs from the color counterpart as the brush draw operations
     * uses a Brush to fill the rectangle bounds
     *
     * @param [brush] Brush instance to apply to the rectangle bounds
     * @param [topLeft] Location where the drawn rectangle should start
     * @param [size] Width and height to draw. 0 dimensions are a no-op
     * @param [alpha] Alpha value to apply to the contents of the rectangle
     * @param [style] Drawing style to apply to the rectangle bounds
     * @param [colorFilter] ColorFilter to apply to contents inside of the rectangle bounds.
     * Note if a non null [ColorFilter] is provided, the drawn contents of the rectangle
     * are always generated in an offscreen buffer and then drawn back onto the current target
     * with the color filter applied
     * @param [blendMode] Blending algorithm to apply the color of the rectangle contents
     * into the current render target
     */
    fun drawRect(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    )

    /**
     * Draw a circle with the given color and alpha. If the alpha is 1.0 (or null) then
     * the specified alpha value in the [blendMode] is ignored
     *
     * @param [color] Color to draw inside of the circle bounds
     * @param [radius] Radius, in pixels, of the circle to draw
     * @param [center] Position the circle will be centered about
     * @param [alpha] Alpha value to apply to the contents of the circle
     * @param [style] Drawing style to apply to the circle bounds
     * @param [colorFilter] ColorFilter to apply to contents inside of the circle bounds.
     * Note if a non null [ColorFilter] is provided, the drawn contents of the circle
     * are always generated in an offscreen buffer and then drawn back onto the current target
     * with the color filter applied
     * @param [blendMode] Blending algorithm to apply the color of the circle contents
     * into the current render target
     */
    fun drawCircle(
        color: Color,
        radius: Float,
        center: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    )
}
