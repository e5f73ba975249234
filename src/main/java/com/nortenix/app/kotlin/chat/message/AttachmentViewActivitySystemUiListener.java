package com.nortenix.app.kotlin.chat.message;

import android.view.View;

/**
 * Stored as given, without null checks; the native visibility handler reaches the activity through
 * this field.
 */
public final class AttachmentViewActivitySystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final AttachmentViewActivity activity;

    static {
        // Must finish before the first native call, or onSystemUiVisibilityChange throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }

    public AttachmentViewActivitySystemUiListener(AttachmentViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onSystemUiVisibilityChange(int visibility);
}
