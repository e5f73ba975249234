/*
 * Lists the security questions cached in the app_data shared preference and flags the one whose id
 * matches the already chosen first question. onViewCreated takes the model from the arguments,
 * falling back to an empty one, fills the adapter once and attaches it to the list. Tapping a row
 * passes that question and the model on to the answer screen. The binding exists only between
 * onCreateView and onDestroyView, where the list is detached from the adapter.
 */
package com.nortenix.app.payment.profile.createMPINnew.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.databinding.FragmentSecurityQuestionsListNewBinding
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.profile.createMPINnew.adapteritem.NewSecurityQuestionsListItem
import com.nortenix.app.payment.profile.models.NewSecurityQuestionsModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

class NewSecurityQuestionsListFragment : BasePaymentFragment(), OnItemClickListener {
    /**
     * The adapter is a field, so it outlives the view and keeps its rows when the view is
     * recreated.
     */
    private val mAdapter = GroupAdapter<ViewHolder>()
    /**
     * Filled in onViewCreated and forwarded unchanged to the answer screen in onItemClick.
     */
    var securityQuestionsModel: NewSecurityQuestionsModel? = null

    private var _binding: FragmentSecurityQuestionsListNewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bind() throws if a required view is missing from the layout
        _binding = FragmentSecurityQuestionsListNewBinding.bind(
            inflater.inflate(
                R.layout.fragment_security_questions_list_new,
                container, false
            )
        )
        (activity as NewCreateMPINActivity?)?.progressToolbar?.setProgress(75)
        return _binding!!.rootView
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Every row added in onViewCreated is a NewSecurityQuestionsListItem, so this cast holds
        // for them; any other item type would throw ClassCastException.
        val item1 = item as NewSecurityQuestionsListItem
        val navController = findNavController()
        // The answer screen reads the question and the model from these two keys.
        val args = bundleOf(
            "securityQuestion" to item1.securityQuestion,
            "securityQuestionsModel" to securityQuestionsModel
        )
        navController.navigate(
            R.id.action_secretQuestionListFragment_to_secreQuestionAnswerFragment,
            args
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NewCreateMPINActivity?)?.progressToolbar?.setProgress(75)
        // The fallback to a new model means the bundle never carries null for this key.
        securityQuestionsModel =
            arguments?.getParcelable<NewSecurityQuestionsModel>("securityQuestionsModel") ?: NewSecurityQuestionsModel()
        // A missing preference gives null here, and the list then stays empty.
        val appDataJson = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
        // Gson throws JsonSyntaxException if the stored text is not valid JSON.
        val appData = if (appDataJson == null) null else Gson().fromJson(appDataJson, AppData::class.java)
        appData?.let { mAppData ->
            mAppData.securityQuestionsList?.let { securityQuestions ->
                if (mAdapter.itemCount < 1) {
                    // Null entries are dropped; the second argument is true only for a row whose
                    // questionId equals firstSecurityQuestionId, e.g. with id 3 only question 3 is
                    // flagged.
                    mAdapter.addAll(securityQuestions.filterNotNull().map {
                        NewSecurityQuestionsListItem(
                            it,
                            it.questionId == securityQuestionsModel?.firstSecurityQuestionId
                        )
                    })
                }
            }
        }
        mAdapter.setOnItemClickListener(this@NewSecurityQuestionsListFragment)
        _binding!!.rvQuestions.let {
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            // Each call to onViewCreated adds one vertical divider to the new RecyclerView.
            it.addItemDecoration(dividerItemDecoration)
            it.adapter = mAdapter
        }
        mAdapter.setOnItemClickListener(this@NewSecurityQuestionsListFragment)
        // The info control opens a tips dialog; both of its callbacks are empty, so closing it
        // triggers nothing further.
        _binding!!.questionsInfo.setOnClickListener {
            showAlertMessageDialogWithCustomImage(
                message = "When selecting secret questions, try choosing those that aren't common knowledge or easily guessed.\n\nIf you're a public figure who has information about themselves online, you may want to answer the secret question with an answer only you'd know. Using public information to answer secret questions can result in access to your accounts being stolen.",
                title = "Our tips",
                positiveBtnText = "OK",
                imageResId = R.drawable.ic_info_blue,
                alertType = AlertType.Success,
                dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
                    override fun onNegativeAction(value: Any?) {

                    }

                    override fun onPositiveAction(value: Any?) {

                    }
                }
            )
        }

    }

    override fun onDestroyView() {
        // Detaching the field-held adapter lets the destroyed RecyclerView be released while the
        // adapter lives on with the fragment.
        _binding?.rvQuestions?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Connectivity changes have no effect on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }
}
