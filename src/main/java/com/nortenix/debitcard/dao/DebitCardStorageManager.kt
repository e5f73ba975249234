/*
 * Stores debit cards through a greenDAO session, replacing the whole table on each insert and
 * reading the rows back in ascending id order.
 */
package com.nortenix.debitcard.dao

import com.nortenix.debitcard.model.DebitCard

object DebitCardStorageManager {

    fun getCardsList(): List<DBDebitCard> {
        val queryBuilder = DebitCardDaoCore.daoSession.queryBuilder(DBDebitCard::class.java)
        queryBuilder.orderAsc(DBDebitCardDao.Properties.Id)
        return queryBuilder.list()
    }

    fun insertCardList(cardsList: List<DebitCard>) {
        // Deleting everything first means cards that are missing from the new list are not kept.
        DebitCardDaoCore.daoSession.dbDebitCardDao.deleteAll()
        DebitCardDaoCore.daoSession.dbDebitCardDao.insertOrReplaceInTx(cardsList.map { it -> DebitCard.convertToDBO(it) })
    }
}
