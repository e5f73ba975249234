package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Exposes the question and answer views of this screen. Each field is final and is fixed at
 * construction.
 */
public final class FragmentSecurityQuestionsAnswerNewBinding {
    public final TextView btnChangeQuestion;
    public final Button btnNext;
    public final TextInputLayout lytSecretAnswer;
    public final TextView questionTextView;
    public final RelativeLayout rootView;
    public final EditText secretAnswer;
    public final TextView securityQuestionLabel;

    /**
     * Arguments are positional, and several share a type (TextView, LinearLayout, RelativeLayout).
     * Passing two in swapped order still compiles but binds the wrong view.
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
}
