package com.nortenix.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentVerifySecurityQuestionsBinding {
    public final AppCompatButton btnNext;
    public final TextInputLayout lytSecretAnswer;
    public final TextView questionTextView;
    public final EditText secretAnswer;
    public final LinearLayout rootView;

    /**
     * securityQuestionLabel is taken last but not kept here, unlike the answer screen binding that
     * exposes a field of that name.
     */
    public FragmentVerifySecurityQuestionsBinding(LinearLayout rootView, AppCompatButton btnNext, TextInputLayout lytSecretAnswer, TextView questionTextView, EditText secretAnswer, TextView securityQuestionLabel) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.lytSecretAnswer = lytSecretAnswer;
        this.questionTextView = questionTextView;
        this.secretAnswer = secretAnswer;
    }
}
