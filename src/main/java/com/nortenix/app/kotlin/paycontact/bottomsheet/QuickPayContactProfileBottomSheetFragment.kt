/*
 * Shows one contact's profile in a bottom sheet, inside a single child container whose content is
 * swapped between a profile fragment and an alias fragment. The companion factories put one
 * contact into the arguments under one of two keys; onCreate reads both back, and onViewCreated
 * picks the first child fragment to show. Each child gets this sheet as its listener and calls
 * back to switch to the other view or to close the sheet. When neither contact is present, the
 * error goes to the QuickPaySearchViewModel shared with the host instead of being shown here.
 */
package com.nortenix.app.kotlin.paycontact.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nortenix.app.R
import com.nortenix.app.databinding.QuickPayContactProfileBottomSheetBinding
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.paycontact.viewmodel.QuickPaySearchViewModel
import com.nortenix.common.api.UserInfo
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class QuickPayContactProfileBottomSheetFragment : BottomSheetDialogFragment(),
    QuickPayContactProfileFragment.QuickPayContactProfileListener,
    QuickPayContactAliasFragment.QuickPayContactAliasListener {
    // Binding Object
    private var _binding: QuickPayContactProfileBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    // User
    private var userInfo: UserInfo? = null
    private var uiUser: UIUser? = null
    /**
     * Stays null only when the fragment has no arguments at all.
     */
    private var searchType: Int? = null

    // Quick Pay Search View Model
    private val quickPaySearchViewModel: QuickPaySearchViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is applied in onCreate because the dialog is built later and takes its theme
        // from this call.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetShowStyle)

        arguments?.let {
            // Falls back to 1000 when the key is absent, which is the case for the UIUser overload
            // of newInstance.
            searchType = it.getInt("searchType", 1000)
            userInfo = it.getParcelable("nortenixGlobalContact")
            uiUser = it.getParcelable("nortenixContact")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = QuickPayContactProfileBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check User Type
        if (uiUser != null)
            loadContactProfileFragment(uiUser!!)
        else if (userInfo != null)
            // The `!!` cannot fail here, because userInfo only comes from arguments, and when
            // arguments exist getInt always yields a value.
            loadContactProfileFragment(userInfo!!, searchType!!)
        else {
            // The error is sent to the shared view model, not shown in this sheet, since the sheet
            // is dismissed on the next line.
            quickPaySearchViewModel.showError("Unable to connect to the Acme service. The system may be down for a maintenance activity.\nPlease try again later.")
            dismiss()
        }
    }

    /**
     * Child fragments call these listener methods, and each call replaces whatever child currently
     * fills the container.
     */
    override fun onShowContactProfileFragment(uiUser: UIUser?) {
        loadContactProfileFragment(uiUser)
    }

    override fun onShowContactAliasFragment(uiUser: UIUser?) {
        loadContactProfileAliasFragment(uiUser)
    }

    override fun onDismiss() {
        dismiss()
    }

    private fun loadContactProfileFragment(userInfo: UserInfo, searchType: Int) {
        // replace removes the current child in the container, so only one child view is visible at
        // a time.
        childFragmentManager.beginTransaction()
            .replace(
                binding.contactProfileBottomSheet.id,
                QuickPayContactProfileFragment.newInstance(userInfo, searchType, this)
            ).commit()
    }

    private fun loadContactProfileFragment(uiUser: UIUser?) {
        childFragmentManager.beginTransaction()
            .replace(
                binding.contactProfileBottomSheet.id,
                QuickPayContactProfileFragment.newInstance(uiUser, this)
            ).commit()
    }

    private fun loadContactProfileAliasFragment(uiUser: UIUser?) {
        childFragmentManager.beginTransaction()
            .replace(
                binding.contactProfileBottomSheet.id,
                QuickPayContactAliasFragment.newInstance(uiUser, this)
            ).commit()
    }

    companion object {
        val TAG: String = QuickPayContactProfileBottomSheetFragment::class.java.simpleName

        /**
         * The keys written here must match the ones onCreate reads.
         */
        fun newInstance(userInfo: UserInfo?, searchType: Int) =
            QuickPayContactProfileBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putInt("searchType", searchType)
                    putParcelable("nortenixGlobalContact", userInfo)
                }
            }

        fun newInstance(uiUser: UIUser?) = QuickPayContactProfileBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelable("nortenixContact", uiUser)
            }
        }
    }
}
