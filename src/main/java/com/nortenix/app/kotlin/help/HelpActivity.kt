/*
 * Shows a list of help topics and opens the chosen topic's page in a web view activity. onCreate
 * fills a Groupie adapter with six HelpItem rows and registers the activity as the click listener.
 * Each row wraps a title, an icon and a URL from string resources. A row click goes through
 * showHelp, which checks connectivity before it starts CommonWebViewActivity. The toolbar's right
 * text goes through a HelpActivityOnCreate1 delegate to openUrl, which starts the upload-capable
 * web view without any connectivity check.
 */
package com.nortenix.app.kotlin.help

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.activity.CommonWebViewActivity
import com.nortenix.app.kotlin.common.activity.CommonWebViewUploadActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.help.groupie.HelpItem
import com.nortenix.app.kotlin.help.model.HelpModel
import com.nortenix.common.activity.BaseDialogActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseDialogActivity(), OnItemClickListener {

    // Holds the rows. It is created with the activity, and onCreate attaches it to the
    // RecyclerView.
    val mAdapter = GroupAdapter<ViewHolder>()

    private lateinit var toolbar: DefaultToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        toolbar = DefaultToolbar(this)
        toolbar.setTitle(getString(R.string.help))
        toolbar.setRightText(getString(R.string.submit_a_problem))
        // The delegate keeps a reference to this activity and calls back openUrl with the
        // submit-a-problem URL.
        toolbar.txtRightTextDelegate = HelpActivityOnCreate1(this@HelpActivity)
        rvHelpOption.layoutManager = LinearLayoutManager(this)
        rvHelpOption.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        // Rows appear in the order they are added, and each URL travels in the HelpModel until
        // onItemClick reads it back.
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_tarrif_info),R.drawable.ic_help_tarrif_info,getString(R.string.url_help_tarrif_info))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_summary),R.drawable.ic_help_summary,url = getString(R.string.url_help_summary))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_taxes),R.drawable.ic_help_tax,getString(R.string.url_help_taxes))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_faq),R.drawable.ic_help_faq,getString(R.string.url_help_faq))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_payment_medium),R.drawable.ic_payment_medium_help,getString(R.string.url_payment_mediums))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_device_offline_online),R.drawable.ic_online_offline,getString(R.string.url_device_offline_online))))
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // The cast holds because every row added in onCreate is a HelpItem.
        val helpItem = item as HelpItem
        // Help pages send no post data and always require a connection.
        showHelp(helpItem.helpModel.title, helpItem.helpModel.url,null,true)
    }

    /**
     * Shows a help page in the app's web view, with the form data to post if any. A page that
     * needs the network is not opened offline.
     */
    fun showHelp(title: String?, url: String?, postData: String?, needsNetwork: Boolean) {
        val network = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A null activeNetworkInfo counts as offline, since null != true, so the dialog is shown
        // and no activity starts.
        if (needsNetwork && network?.isConnected != true) {
            showErrorDialog(message = getString(R.string.error_internet_unavailable))
            return
        }
        startActivity(Intent(this, CommonWebViewActivity::class.java).apply {
            putExtra("extra_title", title)
            putExtra("extra_url", url)
            // When postData is null, the post-data extra is left out altogether.
            postData?.let { putExtra("extra_post_data", it) }
        })
    }

    /** "Submit a problem": a web form that may carry attachments. */
    fun openUrl(url: String) {
        startActivity(Intent(this, CommonWebViewUploadActivity::class.java).apply {
            putExtra("extra_url", url)
            putExtra("extra_title", getString(R.string.submit_a_problem))
        })
    }

}
