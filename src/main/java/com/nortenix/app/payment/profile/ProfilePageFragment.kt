package com.nortenix.app.payment.profile

import androidx.fragment.app.Fragment

/**
 * The payment profile page. Its screens read only the intent key that asks a finished flow to go
 * back to the dashboard.
 */
class ProfilePageFragment : Fragment() {
    companion object {
        const val BACK_TO_HOME_KEY = "back_to_home"
    }
}
