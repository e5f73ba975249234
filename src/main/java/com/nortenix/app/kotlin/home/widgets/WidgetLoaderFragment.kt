/*
 * Placeholder widget that shows an animated loading icon. It ignores connectivity, update and
 * begin-update callbacks, so its content never changes with wallet data.
 */
package com.nortenix.app.kotlin.home.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.user.Wallet
import com.nortenix.common.model.Result

class WidgetLoaderFragment : BaseWidget<Wallet>() {

    companion object {

        val TAG: String = WidgetLoaderFragment::class.java.simpleName

        fun newInstance(): WidgetLoaderFragment {
            return WidgetLoaderFragment()
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    /**
     * Results are discarded because this widget has no data-driven views.
     */
    override fun onWidgetUpdate(result: Result<*>) {

    }

    override fun onWidgetBeginUpdate() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.widget_home_loader, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The icon is loaded once the view exists. The view found by imgWgtFragmentLoader must be
        // an ImageView, or the cast throws.
        ImageLoader.loadCircleIcon(R.raw.searching_loader, view.findViewById<View>(R.id.imgWgtFragmentLoader) as ImageView)
    }
}
