/*
 * Turns a lift on the finger row into a toggle of the finger under it, then updates that image's
 * alpha and the Next button.
 */
package com.drateria.sdk.fingerselector;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class FingerSelectionActivityTouchListener implements View.OnTouchListener {
    public final FingerSelectionActivity activity;
    public final RectF[] fingerRectangles;
    public final ImageView[] fingerImages;


    public FingerSelectionActivityTouchListener(FingerSelectionActivity activity, RectF[] fingerRectangles, ImageView[] fingerImages) {
        this.activity = activity;
        this.fingerRectangles = fingerRectangles;
        this.fingerImages = fingerImages;
    }

    /** A tap inside a finger's picture selects or deselects that finger. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for down and move events keeps this view receiving the gesture, and only
        // the lift acts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (int i = 0; i < fingerImages.length; i++) {
            ImageView image = fingerImages[i];
            // Bounds are read at tap time in the row's coordinates, the same space as event.getX
            // and getY, so layout changes since setup are taken into account.
            fingerRectangles[i].set(image.getLeft(), image.getTop(), image.getRight(), image.getBottom());
            if (FingerSelectionActivity.isPointInRect(activity, event.getX(), event.getY(), fingerRectangles[i])) {
                // Index i serves as the Finger code because the image array follows code order.
                FingerSelectionActivity.Finger finger = FingerSelectionActivity.Finger.fromCode(i);
                boolean selected = !FingerSelectionActivity.isSelected(activity, finger);
                FingerSelectionActivity.setSelected(activity, selected, finger);
                image.setAlpha(selected ? 1f : 0.4f);
            }
        }
        // Recomputed after every lift, so Next turns off as soon as the last finger is deselected.
        FingerSelectionActivity.nextButton(activity).setEnabled(!FingerSelectionActivity.selectedFingers(activity).isEmpty());
        return true;
    }
}
