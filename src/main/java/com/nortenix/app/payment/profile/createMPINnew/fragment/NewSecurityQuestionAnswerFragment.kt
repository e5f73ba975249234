/*
 * Collects the answer to one security question in a two-pass flow. It reads the chosen question
 * and the shared answers model from the arguments, and `isFirstQuestion` picks which answer slot
 * this screen fills. The first pass stores answer 1 and sends the model back to the question list.
 * The second pass copies both answers into the host activity's `securityParams`. It generates them
 * and, on success, waits on the wallet view model's payment status. Next is enabled or disabled by
 * validating the text on every change, and either dialog outcome finishes the activity.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

import com.nortenix.app.validateText

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentSecurityQuestionsAnswerNewBinding
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestion
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.profile.models.NewSecurityQuestionsModel
import com.nortenix.app.payment.viewmodel.WalletViewModel
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.validateText
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewSecurityQuestionAnswerFragment : BasePaymentFragment(), BaseDialog.DialogCloseListener<Any>, View.OnClickListener{

    /**
     * Set in onCreateView, so every `!!` use assumes the view has been created.
     */
    private var _binding: FragmentSecurityQuestionsAnswerNewBinding? = null
    /**
     * Both stay null if the arguments lack their keys, and the safe calls then skip storing,
     * labelling and submitting.
     */
    private var securityQuestion: SecurityQuestion? = null
    private var securityQuestionsModel: NewSecurityQuestionsModel? = null

    /**
     * Koin's sharedViewModel scopes this to the host activity, so it is the same instance the
     * activity's other fragments use.
     */
    internal val walletViewModel: WalletViewModel by sharedViewModel()

    override fun onPositiveAction(value: Any?) {
        activity?.finish()
    }

    override fun onNegativeAction(value: Any?) {
        activity?.finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Goes back to the list without storing the typed answer.
            _binding!!.btnChangeQuestion.id -> v?.findNavController()?.navigateUp()

            _binding!!.btnNext.id -> {
                hideKeyboard(_binding!!.secretAnswer)

                // A blank first question id, or one equal to this screen's question, means this is
                // the first answer. The first pass stores question 1 and returns to the list to
                // pick another question. The second pass stores question 2 and submits both.
                if (isFirstQuestion()) {
                    securityQuestionsModel?.apply {
                        // If the question's id is null, the first id stays blank and the next
                        // answer screen will again count as question 1.
                        this.firstSecurityQuestionId = securityQuestion?.questionId
                    }
                    securityQuestionsModel?.apply {
                        this.firstSecurityQuestionAnwser = _binding!!.secretAnswer.text.toString()
                            .trim()
                    }

                    // The model now carries a first id, so the answer screen for the next question
                    // takes the else branch and is treated as question 2.
                    v?.findNavController()?.navigate(
                        R.id.action_secreQuestionAnswerFragment_to_secretQuestionListFragment,
                        bundleOf(
                            "securityQuestionsModel" to securityQuestionsModel
                        )
                    )
                } else {
                    securityQuestionsModel?.apply {
                        this.secondSecurityQuestionId = securityQuestion?.questionId
                    }
                    securityQuestionsModel?.apply {
                        this.secondSecurityQuestionAnswer = _binding!!.secretAnswer.text.toString()
                            .trim()
                    }

                    (activity as NewCreateMPINActivity).securityParams?.apply {
                        this.firstSecurityQuestionId =
                            securityQuestionsModel?.firstSecurityQuestionId
                        this.firstSecurityQuestionAnswer =
                            securityQuestionsModel?.firstSecurityQuestionAnwser
                        this.secondSecurityQuestionId =
                            securityQuestionsModel?.secondSecurityQuestionId
                        this.secondSecurityQuestionAnswer =
                            securityQuestionsModel?.secondSecurityQuestionAnswer
                    }

                    // Falls back to false when `securityParams` is null, so nothing is submitted.
                    val securityParamsGenerated =
                        (activity as NewCreateMPINActivity).securityParams?.generateSecurityParamsForActivity(
                            activity as BaseActivity
                        ) ?: false
                    // The progress dialog and observer are set up only when generation returned
                    // true. The view is passed to the observer along with this fragment.
                    securityParamsGenerated.takeIf { it }?.let {
                        showProgressDialog()
                        walletViewModel.paymentStatusLiveData.reObserve(
                            this,
                            PaymentStatusObserver(this@NewSecurityQuestionAnswerFragment, v)
                        )
                    }

                }
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecurityQuestionsAnswerNewBinding.inflate(inflater, container, false)
        val view = _binding!!.rootView
        (activity as NewCreateMPINActivity?)?.progressToolbar?.setProgress(75)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NewCreateMPINActivity?)?.progressToolbar?.setProgress(75)
        arguments?.run {
            // The model key matches the one this fragment sends when it navigates back to the
            // list.
            securityQuestion = getParcelable<SecurityQuestion>("securityQuestion")
            securityQuestionsModel = getParcelable<NewSecurityQuestionsModel>("securityQuestionsModel")
        }
        (activity as NewCreateMPINActivity?)?.progressToolbar?.setProgress(75)

        showKeyboard(_binding!!.secretAnswer)
        _binding!!.btnNext.setOnClickListener(this)
        _binding!!.btnChangeQuestion.setOnClickListener(this)

        // A null question leaves the text view empty.
        _binding!!.questionTextView.text = securityQuestion?.questionText

        //populate error msgs if there are any
        securityQuestionsModel?.apply {
            when {
                // This uses the same test as onClick, so the label and the error key
                // always match the answer slot that Next will fill.
                isFirstQuestion() -> {
                    _binding!!.securityQuestionLabel.text = "Security Question 1"

                    // Errors are looked up by field name, so a stored error for the slot being
                    // answered appears before any typing.
                    val error1 = this.getErrorComment("firstSecurityQuestionAnswer")
                    if (error1 != null){
                        _binding!!.lytSecretAnswer.error = error1
                    }
                }
                else -> {
                    _binding!!.securityQuestionLabel.text = "Security Question 2"

                    val error2 = this.getErrorComment("secondSecurityQuestionAnswer")
                    if (error2 != null){
                        _binding!!.lytSecretAnswer.error = error2
                    }
                }
            }

        }

    }

    /**
     * validate input field on every change
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // validateText signals failure by throwing ValidationError, so reaching the next line
        // means the answer passed the regex check.
        try {
            _binding!!.secretAnswer.validateText(
                null,
                inputLayout = _binding!!.lytSecretAnswer,
                validationEnum = ValidationEnum.SECURITY_QUESTION_ANSWER_REGEX,
                error = "Answer should have minimum 1 character."
            )
            _binding!!.btnNext.isEnabled = true
        } catch (e: ValidationError) {
            _binding!!.btnNext.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Validation starts only once the fragment resumes; until the first text change, Next
        // keeps whatever state the layout gives it.
        _binding!!.secretAnswer.addTextChangedListener(this)
    }

    /**
     * With no first id stored, this returns true. With first id "3" and this question "3", it
     * returns true, so the user is re-answering question 1. With first id "3" and this question
     * "5", it returns false.
     */
    private fun isFirstQuestion(): Boolean {
        val firstId = securityQuestionsModel?.firstSecurityQuestionId
        return firstId.isNullOrBlank() || firstId == securityQuestion?.questionId
    }
}
