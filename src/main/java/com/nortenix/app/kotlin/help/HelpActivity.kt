package com.nortenix.app.kotlin.help

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.kotlin.help.groupie.HelpItem
import com.nortenix.app.kotlin.help.model.HelpModel
import com.nortenix.common.activity.BaseDialogActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseDialogActivity(), OnItemClickListener {

    val mAdapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        toolbar.setTitle(getString(R.string.help))
        toolbar.setRightHindText(getString(R.string.submit_a_problem))
        toolbar.setClickDelegate(HelpActivityOnCreate1(this@HelpActivity))
        rvHelpOption.layoutManager = LinearLayoutManager(this)
        rvHelpOption.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_tarrif_info),R.drawable.ic_help_tarrif_info,getString(R.string.url_help_tarrif_info))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_summary),R.drawable.ic_help_summary,url = getString(R.string.url_help_summary))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_taxes),R.drawable.ic_help_tax,getString(R.string.url_help_taxes))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_faq),R.drawable.ic_help_faq,getString(R.string.url_help_faq))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_payment_medium),R.drawable.ic_payment_medium_help,getString(R.string.url_payment_mediums))))
        mAdapter.add(HelpItem(HelpModel(getString(R.string.title_help_device_offline_online),R.drawable.ic_online_offline,getString(R.string.url_device_offline_online))))
    }

    override fun onItemClick(item: Item<*>, view: View) {
        val helpItem = item as HelpItem
        showHelp(helpItem.helpModel.title, helpItem.helpModel.url,null,true)
    }

}
