/* Stand-in for com.xwray:groupie (not served): only the members this app calls. */
package com.xwray.groupie

/** The app uses both names of the holder; they are one class. */
typealias GroupieViewHolder = ViewHolder
