/*
 * Shows the user's trusted devices in a list and lets them remove one after confirming in a
 * dialog. onCreate binds the views, shows the progress bar and starts the fetch through
 * UserSettingsViewModel. Its observer copies the result into dataModels and builds a
 * TrustedDeviceAdapter from it, or shows the status text when the list is empty. A row tap reaches
 * onItemClickWithPosition, which asks for confirmation and then calls the removal API with the
 * device token. On success, removal edits dataModels and notifies the adapter to redraw.
 */
package com.nortenix.app.kotlin.settings.trustedDevices

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.settings.device.OnItemClickListenerWithPosition
import com.nortenix.app.kotlin.settings.device.TrustedDeviceAdapter
import com.nortenix.app.kotlin.settings.device.TrustedDevicesModel
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrustedDeviceListActivity : BasePaymentActivity() , OnItemClickListenerWithPosition<TrustedDevicesModel>{

    private val userSettingsViewModel: UserSettingsViewModel by viewModel()

    internal var TAG = TrustedDeviceListActivity::class.java.simpleName

    /**
     * Each instance holds its own adapter. It is replaced each time a non-empty list arrives.
     */
    private lateinit var adapter: TrustedDeviceAdapter

    companion object{
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_trusted_devices)

        // The casts need these ids to exist in activity_list_trusted_devices with these view
        // types; otherwise inflation succeeds but the cast throws.
        listView = findViewById<View>(R.id.transactions_list) as ListView
        statusTextView = findViewById<View>(R.id.statusTextView) as TextView
        progressBar = findViewById(R.id.progressbar) as ProgressBar
        progressBar!!.visibility = View.VISIBLE

        getTrustedDeviceFromAPI()
    }

    // first called from onCreate
    private fun getTrustedDeviceFromAPI() {
        // The observer is tied to this activity's lifecycle.
        userSettingsViewModel.getTrustedDeviceList().observe(this, Observer { result ->
            if (result.success) {
                val trustedDeviceResponses = result.data
                if (trustedDeviceResponses != null) {
                    // toMutableList builds a new mutable list, so rows can later be removed from
                    // dataModels without touching the response object.
                    dataModels = trustedDeviceResponses.toMutableList()
                    // With an empty list no adapter is created and only the status text appears;
                    // the progress bar is hidden in both cases.
                    if (dataModels.size > 0) {
                        adapter = TrustedDeviceAdapter(dataModels, this)
                        listView!!.adapter = adapter
                    } else
                        statusTextView!!.visibility = View.VISIBLE

                    progressBar!!.visibility = View.GONE
                }
            } else {
                progressBar!!.visibility = View.GONE
                // A failed fetch hides the spinner and shows the result's error message in a
                // dialog.
                showErrorDialog(message = result.errorMessage)
            }
        })
    }


    /**
     * Listener callback for a tapped row. Because setCancelable(false) is set, back or an outside
     * touch cannot dismiss the dialog; only "yes" starts a removal, and "no" just cancels.
     */
    override fun onItemClickWithPosition(value: TrustedDevicesModel, position: Int) {
        val dialogBuilder = AlertDialog.Builder(this)

        // set message of alert dialog
        dialogBuilder.setMessage(getApplicationContext().getString(R.string.question_remove_device))
                // if the dialog is cancelable
                .setCancelable(false)
                // positive button text and action
                .setPositiveButton(getApplicationContext().getString(R.string.yes_remove)) { dialog, id -> removeTrustedDeviceFromAPI(value, position) }

                // negative button text and action
                .setNegativeButton(getApplicationContext().getString(R.string.no_wait)) { dialog, id -> dialog.cancel() }

        // create dialog box
        val alert = dialogBuilder.create()
        // show alert dialog
        alert.show()
    }

    private fun removeTrustedDeviceFromAPI(value: TrustedDevicesModel, position: Int) {

        // The spinner covers the removal call and is hidden as soon as a result arrives, whether
        // it succeeded or failed.
        progressBar!!.visibility = View.VISIBLE
        userSettingsViewModel.removeTrustedDevice(value.deviceToken).observe(this, Observer { result ->
            progressBar!!.visibility = View.GONE
            if (result.success) {
                // Drops the removed device's row, then asks the adapter to redraw.
                dataModels!!.remove(value)
                adapter!!.notifyDataSetChanged()
            } else {
                showErrorDialog(message = result.errorMessage)
            }
        })
    }

    /**
     * Assigned only when a fetch succeeds with non-null data; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var dataModels:MutableList<TrustedDevicesModel>
    internal lateinit var listView:ListView
    internal lateinit var statusTextView:TextView
    internal lateinit var progressBar:ProgressBar

}
