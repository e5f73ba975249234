/*
 * Forwards each clear-history result from the observed LiveData to the settings activity's
 * handler. The raw Observer casts the value to Result without a type check.
 */
package com.nortenix.app.kotlin.settings.chat;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.Result;

/** The clear-history result, handed to the settings screen. */
public final /* synthetic */ class ChatSettingsActivityObserver implements Observer {
    public final /* synthetic */ ChatSettingsActivity activity;

    public /* synthetic */ ChatSettingsActivityObserver(ChatSettingsActivity chatSettingsActivity) {
        this.activity = chatSettingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        // A value of any other type throws a ClassCastException here.
        activity.onClearHistoryResult(activity, (Result) obj);
    }
}
