package com.nortenix.debitcard.dao

import android.content.Context

/** Opens the debit-card greenDAO store (one SQLite file) and holds its session. */
object DebitCardDaoCore {
    private const val DB_NAME = "nortenix-debit-card-db"

    lateinit var daoSession: DaoSession
        private set

    @JvmStatic
    fun init(context: Context) {
        val helper = DebitCardDatabaseUpgradeHelper(context.applicationContext, DB_NAME)
        daoSession = DaoMaster(helper.writableDb).newSession()
    }
}
