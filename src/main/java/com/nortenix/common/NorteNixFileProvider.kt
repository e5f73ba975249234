/*
 * Shares files through a FileProvider whose authority is the app's package name followed by
 * ".provider".
 */
package com.nortenix.common

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class NorteNixFileProvider : FileProvider() {

    companion object {

        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }
}
