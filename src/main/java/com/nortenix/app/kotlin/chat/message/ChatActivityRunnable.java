/*
 * Runnable tied to the chat activity, with a native run body.
 */
package com.nortenix.app.kotlin.chat.message;

public final class ChatActivityRunnable implements Runnable {
    public final ChatActivity activity;

    static {
        // Other classes load the same name; the runtime ignores repeat loads.
        System.loadLibrary("dilates");
    }

    public ChatActivityRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();
}
