/*
 * Binds the views of a password-strength panel: a progress bar, a message, and five check icons
 * inside a LinearLayout root. inflate creates the layout and passes its root to bind. bind runs
 * eight id lookups in order and throws on the first one missing; otherwise it stores each view in
 * a public field through the constructor. getRoot returns the outer LinearLayout.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

/**
 * Only holds view references; setting the bar's progress, the icons and the message is left to the
 * code that uses these fields.
 */
public final class ViewPasswordStrength2Binding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed LinearLayout because bind casts its argument to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    public final ImageView charactersCheckImageView;
    public final ImageView letterCheckImageView;
    public final ImageView numberCheckImageView;
    /**
     * The strength bar is a ProgressBar, so any value set on it is bounded by that bar's own
     * minimum and maximum.
     */
    public final ProgressBar passwordStrengthBar;
    public final ImageView lengthCheckImageView;
    public final ImageView specialCharactersCheckImageView;
    public final LinearLayout strengthContainer;
    public final TextView strengthMessage;

    /**
     * The arguments arrive in the same order as the lookups in bind, and each one is stored
     * unchanged.
     */
    public ViewPasswordStrength2Binding(LinearLayout rootView, ImageView charactersCheckImageView, ImageView letterCheckImageView, ImageView numberCheckImageView, ProgressBar passwordStrengthBar, ImageView lengthCheckImageView, ImageView specialCharactersCheckImageView, LinearLayout strengthContainer, TextView strengthMessage) {
        this.rootView = rootView;
        this.charactersCheckImageView = charactersCheckImageView;
        this.letterCheckImageView = letterCheckImageView;
        this.numberCheckImageView = numberCheckImageView;
        this.passwordStrengthBar = passwordStrengthBar;
        this.lengthCheckImageView = lengthCheckImageView;
        this.specialCharactersCheckImageView = specialCharactersCheckImageView;
        this.strengthContainer = strengthContainer;
        this.strengthMessage = strengthMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPasswordStrength2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only if attachToParent is false. With true, addView is called on the
     * parent.
     */
    @NonNull
    public static ViewPasswordStrength2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the returned view is the panel's own
        // root, which bind requires. Attaching, when asked for, happens afterwards.
        View root = inflater.inflate(R.layout.view_password_strength2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires all eight child ids to resolve within the given view's subtree. For example, if
     * lengthCheckImageView is missing, bind throws at that point and does not look up the later
     * ids.
     */
    @NonNull
    public static ViewPasswordStrength2Binding bind(@NonNull View rootView) {
        int id;
        // A break out of this labelled block skips the return and falls through to the error path,
        // with id still holding the id that failed.
        missingId: {
            // The lookup order decides which missing view is reported when several are absent: the
            // first one in this sequence wins.
            id = R.id.charactersCheckImageView;
            ImageView charactersCheckImageView = rootView.findViewById(id);
            if (charactersCheckImageView == null) {
                break missingId;
            }

            id = R.id.letterCheckImageView;
            ImageView letterCheckImageView = rootView.findViewById(id);
            if (letterCheckImageView == null) {
                break missingId;
            }

            id = R.id.numberCheckImageView;
            ImageView numberCheckImageView = rootView.findViewById(id);
            if (numberCheckImageView == null) {
                break missingId;
            }

            id = R.id.passwordStrengthBar;
            ProgressBar passwordStrengthBar = rootView.findViewById(id);
            if (passwordStrengthBar == null) {
                break missingId;
            }

            id = R.id.lengthCheckImageView;
            ImageView lengthCheckImageView = rootView.findViewById(id);
            if (lengthCheckImageView == null) {
                break missingId;
            }

            id = R.id.specialCharactersCheckImageView;
            ImageView specialCharactersCheckImageView = rootView.findViewById(id);
            if (specialCharactersCheckImageView == null) {
                break missingId;
            }

            id = R.id.strengthContainer;
            LinearLayout strengthContainer = rootView.findViewById(id);
            if (strengthContainer == null) {
                break missingId;
            }

            // strengthMessage is checked last, so it is reported only when every earlier view was
            // found.
            id = R.id.strengthMessage;
            TextView strengthMessage = rootView.findViewById(id);
            if (strengthMessage == null) {
                break missingId;
            }

            // Casting to LinearLayout fails with ClassCastException if bind is given a view of any
            // other type.
            return new ViewPasswordStrength2Binding((LinearLayout) rootView,
                charactersCheckImageView, letterCheckImageView, numberCheckImageView,
                passwordStrengthBar, lengthCheckImageView, specialCharactersCheckImageView,
                strengthContainer, strengthMessage);
        }
        // Resolves the failed id to its resource name so the NullPointerException message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
