/*
 * Tab configuration callback for TabLayoutMediator that keeps a reference to the picker activity;
 * onConfigureTab leaves each tab exactly as the mediator passes it.
 */
package com.nortenix.app.scopestorage;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ScopeFilePickerTabConfigurer implements TabLayoutMediator.TabConfigurationStrategy {

    public final ScopeFilePickerActivity activity;

    public ScopeFilePickerTabConfigurer(ScopeFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }
    
}
