/*
 * Asks the user to confirm sharing their current position. `show` opens the dialog with a progress
 * bar and registers a one-time observer on the shared location `LiveData`. A successful result
 * with data stores the coordinates and resolves an address. It also loads a remote map image for
 * the point and enables Yes. Yes hands the stored `LatLng` and address to `onLocationSelect`.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.gms.maps.model.LatLng
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.NorteNixLocationProvider
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.observeOnce
import com.nortenix.common.utils.LocationUtils

class ShareCurrentLocationDialog(
    private val activity: BaseActivity,
    private val onLocationSelect: (LatLng, String) -> Unit
) {

    /**
     * One `Dialog` per instance; each `show` call resets its content view and listeners.
     */
    private var dialog = Dialog(activity)
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var address = ""

    fun show() {
        dialog.setContentView(R.layout.current_location_dialog)
        dialog.setCanceledOnTouchOutside(true)

        val pbLocation = dialog.findViewById<ProgressBar>(R.id.pbLocation)
        val imgMap = dialog.findViewById<ImageView>(R.id.imgMap)

        // Only a result that is both successful and carries data updates the views; any other
        // result leaves the progress bar showing.
        NorteNixLocationProvider.locationLiveData.observeOnce(activity, { result ->
            if (result.success && result.data != null) {
                pbLocation?.visibility = View.GONE

                imgMap?.visibility = View.VISIBLE

                latitude = result.data?.latitude
                longitude = result.data?.longitude

                // Both `!!` here read values just copied from the non-null `result.data`.
                address = Helper.getCurrentAddress(activity, latitude!!, longitude!!)
                dialog.findViewById<TextView>(R.id.address)?.let { tv ->
                    tv.text = address
                    tv.visibility = if (address.isBlank()) View.GONE else View.VISIBLE
                }

                val imgUrl = LocationUtils.getRemoteUri(
                    latitude!!,
                    longitude!!,
                    LocationUtils.defaultUrlLocationParams(activity)
                )
                ImageLoader.showImageByURLWithTransition(
                    imgUrl,
                    dialog.findViewById(R.id.imgMap),
                    ""
                )

                // Yes is enabled only after `latitude` and `longitude` are set, which its click
                // handler's `!!` relies on.
                dialog.findViewById<AppCompatButton>(R.id.btnYes).isEnabled = true
            }
        })

        val tvAddress = dialog.findViewById<TextView>(R.id.address)
        // This local shadows the field and reads it at call time. If the observer has not run yet,
        // the field is still empty, so the address view starts hidden until the observer fills it.
        val address = address.ifBlank { null }
        tvAddress.visibility = if (address == null) {
            View.GONE
        } else {
            dialog.findViewById<TextView>(R.id.address).text = address
            View.VISIBLE
        }
        dialog.findViewById<AppCompatButton>(R.id.btnYes).setOnClickListener {
            dialog.dismiss()
            // `this.address` reads the field, not the shadowing local, so the callback gets the
            // address resolved by the observer. For example, it passes the geocoded text rather
            // than the empty value seen when the dialog opened.
            onLocationSelect(LatLng(latitude!!, longitude!!), this.address)
        }
        dialog.findViewById<ImageView>(R.id.btnNo).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
