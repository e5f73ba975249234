package com.nortenix.app.kotlin.chat.message;

import android.view.View;

/**
 * Stored as given, without null checks; the visibility handler reaches the activity through this
 * field.
 */
public final class AttachmentViewActivitySystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final AttachmentViewActivity activity;

    public AttachmentViewActivitySystemUiListener(AttachmentViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        activity.onSystemUiVisibilityChange(visibility);
    }
}
