package com.nortenix.app.kotlin.settings.chat;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

/** The clear-history result, handed to the settings screen. */
public final /* synthetic */ class ChatSettingsActivityObserver implements Observer {
    public final /* synthetic */ ChatSettingsActivity f$0;

    public /* synthetic */ ChatSettingsActivityObserver(ChatSettingsActivity chatSettingsActivity) {
        this.f$0 = chatSettingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        f$0.onClearHistoryResult(f$0, (Result) obj);
    }
}
