/*
 * Shows one security question and checks the user's answer against it through
 * UserSettingsViewModel. onCreateView stores the binding, and onViewCreated then runs initViews,
 * which attaches listeners, hides the screen, requests a question and observes two results: the
 * loaded question and the verification outcome. The loaded SecretQuestion is kept in a field and
 * later read by onClick to build the request. The showError flag is shared between the error
 * dialog's callbacks and afterTextChanged, so that clearing the answer from code skips validation
 * once. A correct answer leads to HomeActivity, and a wrong one opens a dialog with several ways
 * to go on.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.app.R
import com.nortenix.app.validateText
import com.nortenix.app.databinding.FragmentVerifySecurityQuestionsBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecretQuestion
import com.nortenix.app.kotlin.settings.privacy.questions.model.VerifySecretQuestionRequest
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.app.common.dialog.IncorrectSecurityQuestionsDialog
import com.nortenix.app.utils.ValidationError
import com.nortenix.common.reObserve
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

import java.util.Locale

class VerifySecurityQuestionsFragment: BaseFragment(), TextWatcher, View.OnClickListener {
    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    /**
     * Resolved through Koin on first access, which happens in initViews.
     */
    private val userSettingsViewModel: UserSettingsViewModel by lazy {
        getViewModel()
    }

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    lateinit var binding: FragmentVerifySecurityQuestionsBinding

    /**
     * Stays null until a load succeeds, so a click before then builds the request with a null id
     * and number.
     */
    private var secretQuestion: SecretQuestion? = null

    private fun initListeners() {
        binding.secretAnswer.addTextChangedListener(this)
        binding.btnNext.setOnClickListener(this)
    }

    private fun initViews() {
        initListeners()
        // Hidden until the first result arrives, so no empty question is shown; both observers
        // make it visible again.
        binding.rootView.visibility = View.GONE
        userSettingsViewModel.loadSecurityQuestion()

        userSettingsViewModel.securityQuestion.reObserve(
                this
        ) {
            // While a call is running, only the progress dialog is shown and nothing is consumed.
            if (it.showProgress) {
                showProgressDialog()
                return@reObserve
            }
            // showSuccess is a one-shot event: the consumed check plus consume() means a result
            // that is delivered again is not applied twice.
            if (it.showSuccess?.consumed == false) {
                hideProgressDialog()
                binding.rootView.visibility = View.VISIBLE
                it.showSuccess?.consume()?.let { result ->
                    if (result.success) {
                        result.data?.let { secretQuestion ->
                            this.secretQuestion = secretQuestion
                            binding.questionTextView.text = secretQuestion.secretQuestion
                        }
                    } else {
                        (activity as? BasePaymentActivity)?.handleErrors(result)
                    }
                }
            }
        }

        userSettingsViewModel.verifySecretQuestion.reObserve(
                this
        ) {
            if (it.showProgress) {
                showProgressDialog()
                return@reObserve
            }
            if (it.showSuccess?.consumed == false) {
                hideProgressDialog()
                binding.rootView.visibility = View.VISIBLE
                it.showSuccess?.consume()?.let { result ->
                    if (result.success) {
                        // The positive action opens HomeActivity with NEW_TASK and CLEAR_TOP,
                        // which clears activities above an existing HomeActivity, and then
                        // finishes the host.
                        showSuccessDialog("Success", getString(R.string.secret_question_success_description), object : BaseDialog.DialogCloseListener<Any> {
                            override fun onPositiveAction(value: Any?) {
                                val intent = Intent(context, HomeActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                                activity?.finish()
                            }

                            override fun onNegativeAction(value: Any?) {

                            }
                        })
                    } else {
                        (activity as? BasePaymentActivity)?.handleErrors(result, onError = {
                            IncorrectSecurityQuestionsDialog(requireContext(), {
                                // The first dialog callback clears the answer with showError off;
                                // afterTextChanged then skips validation, disables Next for the
                                // empty field and turns showError back on.
                                showError = false
                                binding.secretAnswer.setText("")
                            }, {
                                showError = false
                                binding.secretAnswer.setText("")
                                // The second callback also fetches a new question, whose result
                                // comes back through the first observer.
                                userSettingsViewModel.loadSecurityQuestion()
                            }, {
                                // The third and fourth callbacks return home in the same way as
                                // the success dialog.
                                val intent = Intent(context, HomeActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                                activity?.finish()
                            }, {
                                val intent = Intent(context, HomeActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                                activity?.finish()
                            }, {
                                // The last callback only closes the host activity, with no
                                // navigation.
                                activity?.finish()
                            }).show(result)
                        }
                        )
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Set to false to skip validation once when the answer is cleared programmatically
    private var showError = true

    /**
     * validateText reports an invalid answer by throwing ValidationError, which lands in the catch
     * and disables Next.
     */
    override fun afterTextChanged(s: Editable?) {
        try {
            if (showError) {
                binding.secretAnswer.validateText(
                        inputLayout = binding.lytSecretAnswer,
                        validationEnum = ValidationEnum.SECURITY_QUESTION_ANSWER_REGEX, error = "Answer should have minimum 1 character.")
            }
            // Next follows the flag: it is enabled after validation passes and disabled for a
            // programmatic clear.
            binding.btnNext.isEnabled = showError
            // Turned back on so the next user edit is validated again.
            showError = true
        } catch (validationError: ValidationError) {
            binding.btnNext.isEnabled = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnNext.id -> {
                hideKeyboard(binding.secretAnswer)
                val secretQuestionId = secretQuestion?.secretQuestionId
                // The answer is trimmed and lowercased with the default locale, so " Blue " is
                // sent as "blue".
                val request = VerifySecretQuestionRequest(binding.secretAnswer.text.trim().toString().lowercase(Locale.getDefault()), secretQuestionId, secretQuestion?.secretQuestionNo)
                // The unchecked cast needs the host to be a BaseActivity, and the request goes out
                // only if generating its security params returns true.
                if (request.generateSecurityParamsForActivity(activity as BaseActivity)) {
                    userSettingsViewModel.verifySecretQuestion(request)
                }
            }
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in the field so that listeners and observers can reach the views.
        val view = inflater.inflate(R.layout.fragment_verify_security_questions, container, false)
        val binding = FragmentVerifySecurityQuestionsBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs only once the view exists, because it touches the binding and observes
        // with this fragment as owner.
        initViews()
    }
}
