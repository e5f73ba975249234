/*
 * Draws a quadrilateral as corner brackets: from each corner, two short strokes run along the two
 * adjacent edges. drawQuadrilateral scales each edge vector by scale and picks the stroke lengths
 * from cornerRadius or a shared clamp. It then draws eight lines with the single shared paint.
 */
package com.microblink.blinkid.secured;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.microblink.geometry.Point;
import com.microblink.geometry.Quadrilateral;

public class QuadrilateralOverlay implements QuadrilateralRenderer {

    public float scale = 0.3f;

    /**
     * Any value of zero or less, including this default of -1, selects the clamping branch in
     * drawQuadrilateral; a positive value passes cornerRadius to normalize for every edge instead.
     */
    public int cornerRadius = -1;

    /**
     * getPaint returns this same instance, so changes a caller makes to it affect later draws,
     * though drawQuadrilateral overwrites its color on every call.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuadrilateralOverlay(Context context) {
        // Integer division rounds densityDpi/50 up, so 480 dpi gives 529/50 = 10 pixel strokes.
        final int lineWidth = (context.getResources().getDisplayMetrics().densityDpi + 49) / 50;
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void drawQuadrilateral(Quadrilateral quad, Canvas canvas) {
        int h = canvas.getHeight();

        // Both divisions are integer; a 1080x1920 canvas gives max(135, 240) = 240.
        final float l = Math.max(canvas.getWidth() / 8, h / 8);

        Point v12 = quad.upperRight.operatorMinus(quad.upperLeft).operatorMultiply(scale);
        Point v13 = quad.lowerLeft.operatorMinus(quad.upperLeft).operatorMultiply(scale);
        Point v24 = quad.lowerRight.operatorMinus(quad.lowerLeft).operatorMultiply(scale);
        Point v42 = quad.lowerRight.operatorMinus(quad.upperRight).operatorMultiply(scale);

        // line lengths
        Point line12;
        Point line24;
        Point line42;
        Point line13;
        if (cornerRadius > 0) {
            line12 = v12.normalize(cornerRadius);
            line13 = v13.normalize(cornerRadius);
            line42 = v42.normalize(cornerRadius);
            line24 = v24.normalize(cornerRadius);
        } else { // clamp length
            // The length shared by all four strokes is the smallest of the canvas bound and the
            // four scaled edge lengths. A 600-pixel edge at scale 0.3 gives 180, capping len at
            // 180 under a 240 bound.
            float len = Math.min(l, v12.norm());
            len = Math.min(len, v13.norm());
            len = Math.min(len, v24.norm());
            len = Math.min(len, v42.norm());
            line12 = v12.clamp(len);
            line13 = v13.clamp(len);
            line42 = v42.clamp(len);
            line24 = v24.clamp(len);
        }

        paint.setColor(quad.color);
        // 1st point
        Point l1 = quad.upperLeft.operatorPlus(line12);
        canvas.drawLine(quad.upperLeft.x, quad.upperLeft.y, l1.x, l1.y, paint);
        Point l2 = quad.upperLeft.operatorPlus(line13);
        canvas.drawLine(quad.upperLeft.x, quad.upperLeft.y, l2.x, l2.y, paint);

        // 2nd point
        Point l3 = quad.upperRight.operatorMinus(line12);
        // Each corner subtracts the vector of an edge that ends there and adds the vector of an
        // edge that starts there, so both strokes point inward along the edges.
        Point l4 = quad.upperRight.operatorPlus(line42);
        canvas.drawLine(quad.upperRight.x, quad.upperRight.y, l3.x, l3.y, paint);
        canvas.drawLine(quad.upperRight.x, quad.upperRight.y, l4.x, l4.y, paint);

        // 3rd point
        Point l5 = quad.lowerLeft.operatorMinus(line13);
        Point l6 = quad.lowerLeft.operatorPlus(line24);
        canvas.drawLine(quad.lowerLeft.x, quad.lowerLeft.y, l5.x, l5.y, paint);
        canvas.drawLine(quad.lowerLeft.x, quad.lowerLeft.y, l6.x, l6.y, paint);

        // 4th point
        Point l7 = quad.lowerRight.operatorMinus(line42);
        Point l8 = quad.lowerRight.operatorMinus(line24);
        canvas.drawLine(quad.lowerRight.x, quad.lowerRight.y, l7.x, l7.y, paint);
        canvas.drawLine(quad.lowerRight.x, quad.lowerRight.y, l8.x, l8.y, paint);

    }

}
