/*
 * Builds a snackbar inside a ViewSwitcher that has two children. Child 0 is an empty placeholder
 * and child 1 is the inflated, styled message. The hide and show runnables switch between these
 * two indexes. resetRunnable hides the snackbar by way of the main-thread handler.
 */
package com.microblink.fragment.overlay.components.snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayView$1;
import com.microblink.fragment.overlay.components.statusmsg.StatusTextStyler;
import com.nortenix.app.R;

public class SnackbarManager {

    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts the hide step rather than running it, so the switch to child 0 happens on the main
     * thread wherever this runs.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            handler.post(new SnackbarManagerHideRunnable(SnackbarManager.this));
        }
    };

    public ViewSwitcher switcher;

    public SnackbarManager(ViewSwitcher switcher, String text, Drawable snackbarBackground, StatusTextStyler statusTextStyler) {
        this.switcher = switcher;
        Context context = switcher.getContext();

        // Clearing first keeps the indexes 0 and 1 aligned with the hide and show runnables.
        switcher.removeAllViews();
        // child 0: empty view shown while the snackbar is hidden
        switcher.addView(new View(context), new ViewGroup.LayoutParams(0, 0));

        // Inflated with the switcher's layout params but not attached, then added as child 1.
        View content = LayoutInflater.from(context).inflate(R.layout.mb_snackbar_content, switcher, false);
        switcher.addView(content);
        TextView snackbarMessage = content.findViewById(R.id.tvSnackbarMessage);
        snackbarMessage.setText(text);
        snackbarMessage.setBackground(snackbarBackground);
        ((ReticleOverlayView$1) statusTextStyler).applyStyle(snackbarMessage);

        // These play whenever the displayed child changes.
        switcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.mb_snackbar_in));
        switcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.mb_snackbar_out));
    }
}
