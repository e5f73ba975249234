/*
 * Gives typed access to the views of the fragment_security_questions_answer_new layout: the
 * question text and its label, the answer field with its TextInputLayout, and the next and
 * change-question controls. inflate builds the view tree and passes its root to bind, which
 * searches nine IDs in a fixed order and builds the binding only when every one is found. The root
 * must be a RelativeLayout because bind casts it to that type, so any other root class fails with
 * ClassCastException after all the lookups have passed.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class FragmentSecurityQuestionsAnswerNewBinding implements ViewBinding {
    public final TextView btnChangeQuestion;
    public final Button btnNext;
    public final TextInputLayout lytSecretAnswer;
    public final TextView questionTextView;
    public final RelativeLayout rootView;
    public final EditText secretAnswer;
    public final TextView securityQuestionLabel;

    /**
     * buttonPositiveFrameLayoutNested, llMessageContainerInner and relMain are taken as arguments
     * but not stored; the other seven become the public fields.
     */
    public FragmentSecurityQuestionsAnswerNewBinding(RelativeLayout rootView, TextView btnChangeQuestion, Button btnNext, View buttonPositiveFrameLayoutNested, LinearLayout llMessageContainerInner, TextInputLayout lytSecretAnswer, TextView questionTextView, EditText secretAnswer, TextView securityQuestionLabel, RelativeLayout relMain) {
        this.rootView = rootView;
        this.btnChangeQuestion = btnChangeQuestion;
        this.btnNext = btnNext;
        this.lytSecretAnswer = lytSecretAnswer;
        this.questionTextView = questionTextView;
        this.secretAnswer = secretAnswer;
        this.securityQuestionLabel = securityQuestionLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecurityQuestionsAnswerNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the layout_
        // attributes of the root element are ignored and the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecurityQuestionsAnswerNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_security_questions_answer_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecurityQuestionsAnswerNewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed check one shared exit: break jumps past the return
        // to the error code, while reaching the return means all nine lookups succeeded.
        missingId: {
            id = R.id.btnChangeQuestion;
            TextView btnChangeQuestion = rootView.findViewById(id);
            if (btnChangeQuestion == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.buttonPositiveFrameLayoutNested;
            View buttonPositiveFrameLayoutNested = rootView.findViewById(id);
            if (buttonPositiveFrameLayoutNested == null) {
                break missingId;
            }

            id = R.id.llMessageContainerInner;
            LinearLayout llMessageContainerInner = rootView.findViewById(id);
            if (llMessageContainerInner == null) {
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

            id = R.id.securityQuestionLabel;
            TextView securityQuestionLabel = rootView.findViewById(id);
            if (securityQuestionLabel == null) {
                break missingId;
            }

            id = R.id.relMain;
            RelativeLayout relMain = rootView.findViewById(id);
            if (relMain == null) {
                break missingId;
            }

            return new FragmentSecurityQuestionsAnswerNewBinding((RelativeLayout) rootView,
                btnChangeQuestion, btnNext, buttonPositiveFrameLayoutNested,
                llMessageContainerInner, lytSecretAnswer, questionTextView, secretAnswer,
                securityQuestionLabel, relMain);
        }
        // Example: if btnChangeQuestion and btnNext are found but buttonPositiveFrameLayoutNested
        // is missing, id stays at R.id.buttonPositiveFrameLayoutNested and the message names that
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
