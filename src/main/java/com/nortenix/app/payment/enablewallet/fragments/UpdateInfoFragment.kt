package com.nortenix.app.payment.enablewallet.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.databinding.FragmentUpdateWalletInfoBinding
import com.nortenix.common.fragment.BaseFragment
import java.util.Calendar

/**
 * The wallet details a rejected opening asks the user to correct (name, parents, birth, CNIC
 * dates). Its date fields open pickers whose listeners write dd.MM.yyyy; the lifetime box fills
 * the expiry; checkDateOfBirth, checkIssueDate and checkCNICExpiryDate judge them against the
 * calendars below.
 */
class UpdateInfoFragment : BaseFragment() {

    var _binding: FragmentUpdateWalletInfoBinding? = null
    val binding get() = _binding!!

    /** Now minus 18 years: a later birth date is refused. */
    val dateOfBirthCalendar: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }

    /** Today at midnight: a later issue date is refused. */
    val issueDateCalendar: Calendar = midnight()

    /** Today at midnight: an earlier expiry date is refused. */
    val expiryCalendar: Calendar = midnight()

    private fun midnight(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpdateWalletInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chkCNICLifetime.setOnCheckedChangeListener(UpdateInfoFragmentLifetimeCheckedListener(this))
        binding.dateOfBirth.setOnClickListener { showPicker(UpdateInfoFragmentDateOfBirthSetListener(this)) }
        binding.cnicDateOfIssue.setOnClickListener { showPicker(UpdateInfoFragmentDateOfIssueSetListener(this)) }
        binding.cnicExpiryDate.setOnClickListener { showPicker(UpdateInfoFragmentCnicExpiryDateSetListener(this)) }
    }

    private fun showPicker(listener: DatePickerDialog.OnDateSetListener) {
        val now = Calendar.getInstance()
        DatePickerDialog(requireContext(), listener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }
}
