/*
 * Shows a contact's picture, name and id, and lets the user set an alias for that contact.
 * newInstance puts the contact into the arguments and keeps the listener in a field. onCreate
 * reads the contact back, onCreateView inflates the binding, and onViewCreated wires the buttons
 * and fills the views. OK sends a non-blank name to the contacts view model; on success it updates
 * the badge and the contact, then passes the contact to the listener. Skip passes the contact on
 * unchanged.
 */
package com.nortenix.app.kotlin.paycontact.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.databinding.NortenixContactAliasBottomSheetBinding
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickPayContactAliasFragment : BaseFragment() {

    private var _binding: NortenixContactAliasBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: NortenixContactAliasBottomSheetBinding get() = _binding!!

    private var uiUser: UIUser? = null
    private var listener: QuickPayContactAliasListener? = null
    private val contactsViewModel: ContactsViewModel by viewModel()

    interface QuickPayContactAliasListener {
        fun onShowContactProfileFragment(uiUser: UIUser?)
    }

    companion object {
        val TAG: String = QuickPayContactAliasFragment::class.java.simpleName

        fun newInstance(uiUser: UIUser?, listener: QuickPayContactAliasListener) =
            QuickPayContactAliasFragment().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    // This key must match the one read back in onCreate.
                    putParcelable("nortenixContact", uiUser)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            uiUser = it.getParcelable("nortenixContact")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = NortenixContactAliasBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()

        // Populate the ui
        binding.let {
            ImageLoader.loadProfileImage(uiUser, it.imgDisplayPicture)
            it.txtBadgeTitle.text = uiUser?.name
            it.txtBadgeSubTitle.text = uiUser?.norteNixIdForDisplay
            it.edtContactName.setText(uiUser?.name)
            // Prefills the alias field with the current name and focuses it so it can be edited
            // straight away.
            it.edtContactName.requestFocus()
        }
    }

    private fun setListeners() {
        binding.let {

            // Ok Button
            it.buttonOk.setOnClickListener { _ ->
                val fullName: String = it.edtContactName.text.toString()

                // Input that is empty or only whitespace, such as "  ", sets the field error
                // instead of calling the view model. The name is sent exactly as typed, without
                // trimming.
                if (fullName.trim().isNotBlank()) {
                    // Requires a contact with an entity id, since both are asserted non-null here.
                    // Only a successful result that carries data changes the badge and the
                    // contact's name; anything else shows a toast and leaves the contact as it
                    // was.
                    reObserve(
                        contactsViewModel.updateUserAlias(uiUser!!.entityID!!, fullName),
                        this,
                        { result ->
                            if (result.success && result.data != null) {
                                it.txtBadgeTitle.text = fullName
                                uiUser!!.name = fullName
                                listener?.onShowContactProfileFragment(uiUser)
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "Unable to update contact alias",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        })
                } else {
                    it.lytContactName.error = "Invalid alias"
                }
            }

            // Skip button
            it.buttonSkip.setOnClickListener {
                // Skip passes the contact on with its current name.
                listener?.onShowContactProfileFragment(uiUser)
            }
        }
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }
}
