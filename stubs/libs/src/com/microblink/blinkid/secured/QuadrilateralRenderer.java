/* Stand-in for BlinkID's QuadrilateralRenderer. */
package com.microblink.blinkid.secured;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.microblink.geometry.Quadrilateral;

public interface QuadrilateralRenderer {
    Paint getPaint();

    void drawQuadrilateral(Quadrilateral quad, Canvas canvas);
}
