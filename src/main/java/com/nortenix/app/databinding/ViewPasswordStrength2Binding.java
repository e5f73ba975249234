package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of the password strength widget: one check icon per rule, a progress bar and a message.
 */
public final class ViewPasswordStrength2Binding {
    public final ImageView charactersCheckImageView;
    public final ImageView letterCheckImageView;
    public final ImageView numberCheckImageView;
    public final ProgressBar passwordStrengthBar;
    public final ImageView specialCharactersCheckImageView;
    public final TextView strengthMessage;

    /**
     * Several ImageView parameters sit side by side, so reordering arguments still compiles but
     * wires icons to the wrong rule.
     */
    public ViewPasswordStrength2Binding(LinearLayout rootView, ImageView charactersCheckImageView, ImageView letterCheckImageView, ImageView numberCheckImageView, ProgressBar passwordStrengthBar, ImageView lengthCheckImageView, ImageView specialCharactersCheckImageView, LinearLayout strengthContainer, TextView strengthMessage) {
        this.charactersCheckImageView = charactersCheckImageView;
        this.letterCheckImageView = letterCheckImageView;
        this.numberCheckImageView = numberCheckImageView;
        this.passwordStrengthBar = passwordStrengthBar;
        this.specialCharactersCheckImageView = specialCharactersCheckImageView;
        this.strengthMessage = strengthMessage;
    }

}
