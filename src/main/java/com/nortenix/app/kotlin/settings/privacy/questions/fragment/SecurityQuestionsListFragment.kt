/*
 * Lists the security questions stored in the app data JSON in shared preferences and lets the user
 * pick one for the next answer slot. The SecurityQuestionsRequest received as an argument, or an
 * empty one if there is none, decides the title and is passed on unchanged with the tapped
 * question to the answer screen. There the answer is recorded and the flow returns here for the
 * second pick.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.kotlin.settings.privacy.questions.groupie.items.SecurityQuestionsListItem
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestionsRequest
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CustomRecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

/**
 * Fragment that displays list of groupie items containing user's possible security questions
 *
 * @property mAdapter [GroupAdapter] displayed in the RecyclerView
 * @property securityQuestionsRequest [SecurityQuestionsRequest] instance that accumulates the security questions from user
 */
class SecurityQuestionsListFragment : BaseFragment(),OnItemClickListener {

    /**
     * Kept as a field, so it outlives the view and keeps its items when the view is rebuilt.
     */
    var mAdapter = GroupAdapter<ViewHolder>()

    private var securityQuestionsRequest : SecurityQuestionsRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_security_questions_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Initializes views and configures [GroupAdapter] to display list of remaining security questions
     */
    private fun initViews() {

        // With no argument, a new empty request has a blank first id, so the first-question title
        // is shown.
        securityQuestionsRequest = arguments?.getParcelable("securityQuestionsRequest") ?: SecurityQuestionsRequest()
        if (securityQuestionsRequest?.firstSecurityQuestionId.isNullOrBlank()) {
            "Select your first Secret Question".also { requireView().findViewById<TextView>(R.id.titleTextView).text = it }
        } else {
            "Select your second Secret Question".also { requireView().findViewById<TextView>(R.id.titleTextView).text = it }
        }

        // App data is stored as JSON in shared preferences
        val appData = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)?.let {
            // If the preference is missing, the chain yields null and the list stays empty.
            Gson().fromJson(it, AppData::class.java)
        }

        // Filled only while the adapter is empty, so rebuilding the view over the retained adapter
        // does not add the questions twice.
        appData?.securityQuestionsList?.let { list ->
            if (mAdapter.itemCount < 1) {
                // Null entries are dropped. The flag is true only for the question whose id equals
                // the first chosen id: if the first id is "3", only the item with questionId "3"
                // gets true.
                mAdapter.addAll(list.filterNotNull().map { q ->
                    SecurityQuestionsListItem(
                        q,
                        q.questionId == securityQuestionsRequest?.firstSecurityQuestionId
                    )
                })
            }
        }
        mAdapter.setOnItemClickListener(this)

        requireView().findViewById<CustomRecyclerView>(R.id.rvQuestions).apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = mAdapter.also {
                it.setOnItemClickListener(this@SecurityQuestionsListFragment)
            }
        }

    }

    override fun onItemClick(item: Item<*>, view: View) {
        // The cast assumes every item is a SecurityQuestionsListItem, which holds because nothing
        // else is ever added to mAdapter.
        item as SecurityQuestionsListItem
        // Both values travel on, so the answer screen can tell which slot this question fills.
        findNavController().navigate(
            R.id.action_securityQuestionsList_to_updateSecQuesFragment,
            bundleOf("securityQuestion" to item.securityQuestion, "securityQuestionsRequest" to securityQuestionsRequest)
        )
    }

    override fun onDestroyView() {
        // Detaching lets the destroyed RecyclerView let go of mAdapter, which lives on in the
        // fragment.
        view?.findViewById<CustomRecyclerView>(R.id.rvQuestions)?.adapter = null
        super.onDestroyView()
    }

    /**
     * Connectivity changes have no effect on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
        // no implementation
    }

}
