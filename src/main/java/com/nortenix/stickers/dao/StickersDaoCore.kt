package com.nortenix.stickers.dao

import android.content.Context

/**
 * Opens the stickers database (packs, their stickers and the recently sent ones).
 */
object StickersDaoCore {

    const val DB_NAME = "stickers-database"

    lateinit var daoSession: DaoSession

    @Synchronized
    fun init(context: Context) {
        if (!::daoSession.isInitialized) {
            daoSession = DaoMaster(DaoMaster.DevOpenHelper(context, DB_NAME).writableDb).newSession()
        }
    }
}
