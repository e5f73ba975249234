/*
 * Holds one help topic's title, drawable icon, optional URL and optional description.
 */
package com.nortenix.app.kotlin.help.model

import androidx.annotation.DrawableRes

data class HelpModel(val title:String,@DrawableRes val icon:Int,val url:String?=null,val description:String?=null)
