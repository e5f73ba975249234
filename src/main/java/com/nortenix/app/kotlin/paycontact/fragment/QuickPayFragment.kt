/*
 * Shows the user's quick payment code with a 60-second countdown, their name and ID, and a button
 * that opens an EMV QR scanner. When the view is created it registers observers through
 * setupObservers, asks QRScanViewModel for a quick code and for the QR and bar code, and reads the
 * cached user from shared preferences as JSON. When the countdown ends, the code is hidden and
 * refresh controls appear; tapping one requests a new code if the device is online. A successful
 * scan result is handed to the host activity, which then finishes.
 */
package com.nortenix.app.kotlin.paycontact.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.dialog.ConnectionInterruptedDialog
import com.nortenix.app.databinding.FragmentQuickPayBinding
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.paycontact.extension.setupObservers
import com.nortenix.app.kotlin.qrcode.ui.EMVQRActivity
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils

import org.koin.androidx.viewmodel.ext.android.getViewModel

class QuickPayFragment : BaseFragment(), View.OnClickListener,
    BaseDialog.DialogCloseListener<Any?> {

    private var _binding: FragmentQuickPayBinding? = null
    internal val binding get() = _binding
    internal val qrViewModel by lazy { getViewModel<QRScanViewModel>() }
    internal var quickCode: String? = null
    // Counts down the 60 seconds a quick code stays valid
    internal val quickCodeExpiryTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Cancelling stops later ticks, but the rest of this tick still runs.
            if (activity != null && requireActivity().isFinishing){
                this.cancel()
            }
            // Integer division floors, so 10999 ms gives 10, which already turns the bar red on
            // the next line.
            val remainingTime = (millisUntilFinished/1000)
            if(remainingTime <= 10) binding?.pbQuickCodeExpiryTimer?.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.Cherry100))
            binding?.lblQuickCodeExpiryTime?.text = remainingTime.toString()
            // Progress is in whole seconds against the max of 60 set in onViewCreated.
            binding?.pbQuickCodeExpiryTimer?.progress = remainingTime.toInt()
        }
        // Swaps the expired code for a placeholder image and a refresh label, both wired to
        // request a new code.
        override fun onFinish() {
            binding?.rlQuickCode?.visibility = View.GONE
            binding?.imNoQuickCode?.visibility = View.VISIBLE
            binding?.rlQuicCodeExpiryTime?.visibility = View.GONE
            binding?.lblRefreshQuickCode?.visibility = View.VISIBLE
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentQuickPayBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        qrViewModel.getConsumerQuickCode()
        CommonSharedPrefUtils.getUserInfo()?.userBarCode?.let { qrViewModel.getQRAndBarCode(it) }
        // Reads the stored user JSON under "current_user_data"; if nothing is stored, Gson returns
        // null and the name and ID labels are left as they are.
        val user: UIUser? = Gson().fromJson(CommonSharedPrefUtils.getInstance("current_user_data").getString("current_user_data", null),object  : TypeToken<UIUser>(){}.type)
        user?.let {
            binding?.lblMyName?.text = it.name
            binding?.lblMyNorteNixId?.text = it.norteNixIdForDisplay
        }
        binding?.btnScanQR?.setOnClickListener(this)
        binding?.imCopyQuickCode?.setOnClickListener(this)
        binding?.lblRefreshQuickCode?.setOnClickListener(this)
        binding?.imNoQuickCode?.setOnClickListener(this)
        binding?.pbQuickCodeExpiryTimer?.isIndeterminate = false
        // A max of 60 lets the remaining seconds be used directly as progress.
        binding?.pbQuickCodeExpiryTimer?.max = 60
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Request code 5040 is the one onActivityResult checks for.
            binding?.btnScanQR?.id -> startActivityForResult(Intent(activity, EMVQRActivity::class.java), 5040)
            binding?.imCopyQuickCode?.id -> Helper.copyToClipboard(requireActivity(),"Quick Code",quickCode.toString())
            binding?.lblRefreshQuickCode?.id, binding?.imNoQuickCode?.id ->{
                if (isOnline()){
                    // Disabling the tapped view blocks repeat requests while one is pending.
                    v?.isEnabled = false
                    qrViewModel.getConsumerQuickCode()
                }else{
                    // Offline, the view stays enabled so the user can retry after the dialog.
                    v?.isEnabled = true
                    ConnectionInterruptedDialog(requireContext()).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful scans that return data are forwarded; other results leave the screen
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 5040) {
            if (data != null) {
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onDestroy() {
        // Stops the countdown so that no ticks update views after the fragment is destroyed.
        quickCodeExpiryTimer.cancel()
        super.onDestroy()
    }

    /**
     * Both dialog buttons close the host activity.
     */
    override fun onPositiveAction(value: Any?) {
        activity?.finish()
    }

    override fun onNegativeAction(value: Any?) {
        activity?.finish()
    }

}
