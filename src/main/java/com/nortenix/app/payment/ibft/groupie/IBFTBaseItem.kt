/*
 * Groupie item base carrying an optional type tag, null by default.
 */
package com.nortenix.app.payment.ibft.groupie

import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class IBFTBaseItem(val type: String? = null) : Item<ViewHolder>()
