/*
 * Shows delivery tracking for a debit card inside an embedded web view. onViewCreated takes the
 * card from the "card" argument and sets the OK button to leave this screen. It then builds a
 * form-encoded POST body from the stored access token and the card's tracking id. Finally it
 * places a CommonWebViewFragment with that URL and body into the webView container.
 */
package com.nortenix.debitcard.fragments.card_management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.common.fragment.CommonWebViewFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.debit_card_management.databinding.FragmentCardTrackingBinding
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard
import java.net.URLEncoder

class CardTrackingFragment : BaseCardFragment() {

    private var _binding: FragmentCardTrackingBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCardTrackingBinding.inflate(inflater, container, false)
        val root: View = binding.root


        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setToolbarTitle("Track Your Delivery")

        arguments?.apply {
            getParcelable<DebitCard>("card")?.let {

            // Kept on the base class field, where the POST body below reads the tracking id; if
            // the argument is missing, this step and the button wiring are both skipped.
            debitCard = it

            binding.btnOk.setOnClickListener {
                // While the listener is registered, whenever this destination becomes current
                // it is popped off the back stack, inclusive of itself; it is removed after the pop.
                val navController = findNavController()
                val listener = NavController.OnDestinationChangedListener { _, destination, arguments ->
                    // Handle Destination Changed
                    if(destination.id == R.id.cardTrackingFragment){
                        // clear stack
                        navController.popBackStack(R.id.cardTrackingFragment,true)
                    }
                }
                navController.addOnDestinationChangedListener(listener)

                navController.popBackStack()
                navController.removeOnDestinationChangedListener(listener)
            }
        }
        }

        val bundle = Bundle()
        bundle.putString("extra_url", "https://wallet.example/inapp/process-tracking")
        // Both values are form-encoded as UTF-8, so a tracking id "AB 12" is sent as
        // trackingId=AB+12; a missing token or card becomes an empty value rather than the text
        // null.
        bundle.putString(
            "extra_post_data", "token=" + URLEncoder.encode(
                CommonSharedPrefUtils.getUserAccessToken()?.accessToken ?: "",
                "UTF-8"
            ) + "&trackingId=" + URLEncoder.encode(debitCard?.trackingId ?: "", "UTF-8")
        )
        var fragment: CommonWebViewFragment = CommonWebViewFragment()
        fragment.setArguments(bundle)

        /*Add the WebView fragment to its container*/
        val fragmentTransaction =
            childFragmentManager.beginTransaction()
        // replace removes any fragment already in that container before adding this one, so the
        // container holds a single web view fragment owned by this fragment's child manager.
        fragmentTransaction.replace(
            binding.webView.id,
            fragment,
            CommonWebViewFragment.TAG
        )
        fragmentTransaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
