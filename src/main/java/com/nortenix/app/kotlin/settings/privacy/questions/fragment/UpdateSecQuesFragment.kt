/*
 * Collects the answer to one security question. The text must pass validation before Next is
 * enabled. The first answer is written into the SecurityQuestionsRequest and sent back to the
 * question list. The second answer completes the request, which is then submitted through the
 * activity-scoped UserSettingsViewModel. The result dialog's close callbacks finish the activity
 * whether the update succeeded or failed.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.questions.UpdateSecQuesActivity
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestion
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestionsRequest
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.validateText
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UpdateSecQuesFragment : BasePaymentFragment(), View.OnClickListener, BaseDialog.DialogCloseListener<Any>  {

    val TAG = UpdateSecQuesFragment::class.java.simpleName


    /**
     * Scoped to the activity, so this fragment shares the view model instance held by the hosting
     * activity.
     */
    private val userSettingsViewModel: UserSettingsViewModel by sharedViewModel(from = { requireActivity() })

    /**
     * Fragment arg - [SecurityQuestion] indicating the security question for which the fragment is collecting an answer
     */
    private var securityQuestion : SecurityQuestion? = null

    /**
     * Fragment arg - [SecurityQuestionsRequest] instance that contains the previous security questions inputted by user
     */
    private var securityQuestionsRequest : SecurityQuestionsRequest? = SecurityQuestionsRequest()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_security_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When arguments exist, both fields are replaced, so the default empty request is used
        // only when there are no arguments at all.
        arguments?.let {
            securityQuestion = it.getParcelable("securityQuestion")
            securityQuestionsRequest = it.getParcelable("securityQuestionsRequest")
        }

        initViews()

    }

    fun initViews() {

        requireView().findViewById<View>(R.id.secretAnswer)?.let {
            showKeyboard(it)
        }
        // Each edit runs onTextChanged below, which turns the Next button on or off.
        requireView().findViewById<EditText>(R.id.secretAnswer).addTextChangedListener(this)
        requireView().findViewById<AppCompatButton>(R.id.btnNext).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnChangeQuestion).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.questionTextView).text = securityQuestion?.questionText

        // Slot 1 is shown when no first question is chosen yet, or when this question is the one
        // already chosen first, which means it is being re-answered.
        securityQuestionsRequest?.let { request ->
            if (request.firstSecurityQuestionId.isNullOrBlank() || request.firstSecurityQuestionId == securityQuestion?.questionId) {
                "SECRET QUESTION - 1".also { requireView().findViewById<TextView>(R.id.securityQuestionLabel).text = it }
            } else {
                "SECRET QUESTION - 2".also { requireView().findViewById<TextView>(R.id.securityQuestionLabel).text = it }
            }
        }

    }

    override fun onClick(v: View?) {

        // Branches on the clicked view's id, compared with the ids of the views found in the
        // current layout.
        when(v?.id) {

            requireView().findViewById<TextView>(R.id.btnChangeQuestion).id -> {

                // Goes back to the list without storing anything.
                v?.findNavController()?.navigateUp()

            }

            requireView().findViewById<AppCompatButton>(R.id.btnNext).id -> {

                // This uses the same rule as the label. With a blank first id, or first id "5" on
                // question "5", the answer fills slot 1. With first id "5" on question "7" and a
                // blank second id, it fills slot 2. If both slots are already set, the click does
                // nothing.
                if (securityQuestionsRequest?.firstSecurityQuestionId.isNullOrBlank() ||
                    securityQuestionsRequest?.firstSecurityQuestionId == securityQuestion?.questionId) {

                    securityQuestionsRequest?.firstSecurityQuestionId = securityQuestion?.questionId
                    securityQuestionsRequest?.firstSecurityQuestionAnswer = requireView().findViewById<EditText>(R.id.secretAnswer).text.toString().trim()

                    hideKeyboard(requireView().findViewById<View>(R.id.secretAnswer))

                    // Passes the updated request so the list switches to its second-question
                    // title.
                    findNavController().navigate(
                        R.id.action_updateSecQuesFragment_to_securityQuestionsList,
                        bundleOf("securityQuestionsRequest" to securityQuestionsRequest)
                    )

                } else if (securityQuestionsRequest?.secondSecurityQuestionId.isNullOrBlank()) {

                    securityQuestionsRequest?.secondSecurityQuestionId = securityQuestion?.questionId
                    securityQuestionsRequest?.secondSecurityQuestionAnswer = requireView().findViewById<EditText>(R.id.secretAnswer).text.toString().trim()

                    // The call returns Boolean?, so a null request yields false. The request is
                    // submitted only when it returns true.
                    if (securityQuestionsRequest?.generateSecurityParamsForActivity(activity as BaseActivity) ?: false) {
                        // The pinBlock comes from the host only if it is an UpdateSecQuesActivity;
                        // otherwise it is set to null.
                        securityQuestionsRequest?.pinBlock = (activity as? UpdateSecQuesActivity)?.pinBlock
                        // The request is non-null here, because the safe call above could only
                        // return true on a non-null request.
                        updateUserSecurityQuestions(securityQuestionsRequest!!)
                    }

                }

            }

        }

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        // validateText signals invalid input by throwing ValidationError, so Next stays enabled
        // only when no exception is thrown.
        try {
            requireView().findViewById<EditText>(R.id.secretAnswer).validateText(
                inputLayout = requireView().findViewById<TextInputLayout>(R.id.lytSecretAnswer),
                validationEnum = ValidationEnum.SECURITY_QUESTION_ANSWER_REGEX,
                error = "Answer should have minimum 1 character."
            )

            requireView().findViewById<AppCompatButton>(R.id.btnNext).isEnabled = true

        } catch (e: ValidationError) {
            requireView().findViewById<AppCompatButton>(R.id.btnNext).isEnabled = false
        }

    }

    private fun updateUserSecurityQuestions(securityQuestionsRequest: SecurityQuestionsRequest) {

        showProgressDialog()

        // The progress dialog shown above is hidden on every emitted result, whether it succeeded
        // or failed.
        userSettingsViewModel.updateUserSecurityQuestions(securityQuestionsRequest).reObserve(this, Observer {
            hideProgressDialog()
            // Success needs both the flag and non-null data; any other result shows the error
            // dialog, with an empty message if none was given.
            if(it.success && it.data != null) {
                showAlertMessageDialogWithCustomImage(AlertType.Success, "Security Questions Updated", "Your Security Questions have been successfully updated.", R.drawable.ic_security_questions_success,this@UpdateSecQuesFragment)
            } else {
                showErrorDialog(message = it.errorMessage ?: "",dialogCloseListener = this)
            }
        })

    }

    /**
     * Both dialogs pass this fragment as their close listener, so dismissing either one ends the
     * whole activity through these callbacks.
     */
    override fun onPositiveAction(value: Any?) {
        activity?.finish()
    }

    override fun onNegativeAction(value: Any?) {
        activity?.finish()
    }

}
