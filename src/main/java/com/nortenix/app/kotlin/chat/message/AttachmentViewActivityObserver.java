/*
 * LiveData observer for the attachment view activity; its onChanged handler is implemented in
 * native code.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class AttachmentViewActivityObserver implements Observer {
    public final AttachmentViewActivity activity;

    static {
        // Runs at class initialization, before any instance can receive a change.
        System.loadLibrary("dilates");
    }

    public AttachmentViewActivityObserver(AttachmentViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onChanged(Object t);
}
