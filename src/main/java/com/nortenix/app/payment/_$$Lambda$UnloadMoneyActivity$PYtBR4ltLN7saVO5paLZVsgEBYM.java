package com.nortenix.app.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class _$$Lambda$UnloadMoneyActivity$PYtBR4ltLN7saVO5paLZVsgEBYM implements MaterialDialog.ListCallback {
    public final UnloadMoneyActivity f$0;

    // The body of onSelection() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UnloadMoneyActivity$PYtBR4ltLN7saVO5paLZVsgEBYM(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    /**
     * Receives the clicked index and label from the MaterialDialog list; both pass to native code
     * with no Java-side checks.
     */
    @Override
    public final native void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
}
