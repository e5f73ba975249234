/*
 * Animation listener that makes a keyboard view visible only once the animation ends. The view
 * keeps its earlier visibility while the animation plays, and start and repeat events are ignored.
 */
package com.nortenix.keyboards;

import android.view.View;
import android.view.animation.Animation;

public class ShowOnAnimationEndListener implements Animation.AnimationListener {
    public final CustomKeyboardView view;
    public ShowOnAnimationEndListener(CustomKeyboardView view){
        this.view = view;
    }

    @Override public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
    @Override public void onAnimationRepeat(Animation animation) {}
    @Override public void onAnimationStart(Animation animation) {}
}
