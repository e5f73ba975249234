/*
 * Common parent that gives both bill split list rows the BillSplit they display.
 */
package com.nortenix.app.kotlin.billsSplit.adapter.items

import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class BillSplitBaseItem(val billSplit: BillSplit) : Item<ViewHolder>()
