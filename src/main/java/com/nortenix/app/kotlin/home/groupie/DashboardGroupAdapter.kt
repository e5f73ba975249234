/*
 * Dashboard list adapter: Groupie's GroupAdapter used as is, with plain ViewHolders.
 */
package com.nortenix.app.kotlin.home.groupie

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class DashboardGroupAdapter : GroupAdapter<ViewHolder>()
