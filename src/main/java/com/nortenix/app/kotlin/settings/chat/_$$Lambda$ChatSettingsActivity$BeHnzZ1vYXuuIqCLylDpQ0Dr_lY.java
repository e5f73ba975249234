package com.nortenix.app.kotlin.settings.chat;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$ChatSettingsActivity$BeHnzZ1vYXuuIqCLylDpQ0Dr_lY implements Observer {
    public final /* synthetic */ ChatSettingsActivity f$0;

    static {
        // Loads the library that supplies the native onChanged. Class initialization fails if it
        // cannot be loaded.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$ChatSettingsActivity$BeHnzZ1vYXuuIqCLylDpQ0Dr_lY(ChatSettingsActivity chatSettingsActivity) {
        this.f$0 = chatSettingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final native void onChanged(Object obj);
}
