package com.nortenix.app.kotlin.billsSplit.adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

/**
 * Custom Adapter to handle Groupie Views
 */
class BillSplitShareGroupAdapter : GroupAdapter<ViewHolder>()
