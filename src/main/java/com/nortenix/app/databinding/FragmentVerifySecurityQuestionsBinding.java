/*
 * Gives typed access to the fragment_verify_security_questions layout under a LinearLayout root: a
 * question TextView, an answer EditText with its TextInputLayout, and a next AppCompatButton. bind
 * checks five IDs in order and also requires securityQuestionLabel, which it does not store.
 * FragmentSecurityQuestionsAnswerNewBinding, by contrast, keeps a field for a view with that ID.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentVerifySecurityQuestionsBinding implements ViewBinding {
    public final AppCompatButton btnNext;
    /**
     * lytSecretAnswer and secretAnswer are separate fields, and nothing here links the input
     * layout to the EditText.
     */
    public final TextInputLayout lytSecretAnswer;
    public final TextView questionTextView;
    public final EditText secretAnswer;
    public final LinearLayout rootView;

    /**
     * Parameter order mirrors bind's lookups, so securityQuestionLabel comes last.
     */
    public FragmentVerifySecurityQuestionsBinding(LinearLayout rootView, AppCompatButton btnNext, TextInputLayout lytSecretAnswer, TextView questionTextView, EditText secretAnswer, TextView securityQuestionLabel) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.lytSecretAnswer = lytSecretAnswer;
        this.questionTextView = questionTextView;
        this.secretAnswer = secretAnswer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerifySecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned tree has no parent, so the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVerifySecurityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_verify_security_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerifySecurityQuestionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            AppCompatButton btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.lytSecretAnswer;
            TextInputLayout lytSecretAnswer = rootView.findViewById(id);
            if (lytSecretAnswer == null) {
                break missingId;
            }

            id = R.id.questionTextView;
            TextView questionTextView = rootView.findViewById(id);
            if (questionTextView == null) {
                break missingId;
            }

            id = R.id.secretAnswer;
            EditText secretAnswer = rootView.findViewById(id);
            if (secretAnswer == null) {
                break missingId;
            }

            // This is the last lookup, so a layout without securityQuestionLabel fails here only
            // after the four stored views were all found.
            id = R.id.securityQuestionLabel;
            TextView securityQuestionLabel = rootView.findViewById(id);
            if (securityQuestionLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentVerifySecurityQuestionsBinding((LinearLayout) rootView, btnNext,
                lytSecretAnswer, questionTextView, secretAnswer, securityQuestionLabel);
        }
        // Example: if secretAnswer is missing, id stays at R.id.secretAnswer, which was set after
        // questionTextView succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
