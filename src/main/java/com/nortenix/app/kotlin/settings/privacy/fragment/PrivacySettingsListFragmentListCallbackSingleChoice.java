/*
 * Receives the result of a MaterialDialog single-choice list shown from the privacy settings list,
 * keeping the tapped settings item and the fragment given at construction.
 */
package com.nortenix.app.kotlin.settings.privacy.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nortenix.app.kotlin.settings.groupie.SettingsItem;

/**
 * MaterialDialog calls onSelection with the index of the chosen row in which and its label in
 * text.
 */
public final class PrivacySettingsListFragmentListCallbackSingleChoice implements MaterialDialog.ListCallbackSingleChoice {
    public final SettingsItem settingsItem;
    public final PrivacySettingsListFragment fragment;

    public PrivacySettingsListFragmentListCallbackSingleChoice(SettingsItem settingsItem, PrivacySettingsListFragment privacySettingsListFragment) {
        this.settingsItem = settingsItem;
        this.fragment = privacySettingsListFragment;
    }

    // Accepts the chosen entry
    @Override
    public final boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // In MaterialDialogs a true return lets the tapped row's radio button become checked,
        // where false would leave the earlier choice shown.
        return true;
    }
}
