/*
 * Keeps a local cache of app data in greenDAO tables, using one shared instance from the
 * companion, and hands every read and write to NorteNixDaoCore's session. Clearing also reaches
 * DebitCardDaoCore. Many objects are stored as Gson JSON inside a row keyed by an id and, for
 * listings, by a filter-type string; reads either decode that JSON or convert the row back. List
 * caches are rebuilt by deleting a filter bucket and then inserting. Single items are upserted by
 * looking up their id first. The transaction, online-status and OneLink-bill paths all share the
 * DBTransactionDetails table through its TransactionId column.
 */
package com.nortenix.app.dao.helpers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.dao.ChipInDatabaseModel
import com.nortenix.app.dao.ChipInDatabaseModelDao
import com.nortenix.app.dao.DBDispute
import com.nortenix.app.dao.DBDisputeDao
import com.nortenix.app.dao.DBGiftEnvelope
import com.nortenix.app.dao.DBGiftEnvelopeDao
import com.nortenix.app.dao.DBMerchant
import com.nortenix.app.dao.DBMerchantDao
import com.nortenix.app.dao.DBPaymentRequest
import com.nortenix.app.dao.DBPaymentRequestDao
import com.nortenix.app.dao.DBTransaction
import com.nortenix.app.dao.DBTransactionDao
import com.nortenix.app.dao.DBTransactionDetails
import com.nortenix.app.dao.DBTransactionDetailsDao
import com.nortenix.app.dao.FrequentPaidContact
import com.nortenix.app.dao.FrequentPaidContactDao
import com.nortenix.app.dao.NorteNixDaoCore
import com.nortenix.app.dao.NorteNixMerchantMessage
import com.nortenix.app.dao.NorteNixMerchantMessageDao
import com.nortenix.app.dao.NorteNixNotification
import com.nortenix.app.dao.NorteNixNotificationDao
import com.nortenix.app.dispute.ui.main.items.TicketItem
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.merchant.model.ConsumerMerchantBranch
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.payment.debit_cards.model.VerifyCardTransactionStatus
import com.nortenix.app.payment.payment_request.FilterType
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.model.ListingResponse
import com.nortenix.debitcard.dao.DebitCardDaoCore
import org.greenrobot.greendao.query.QueryBuilder

/**
 * The class has no fields, and every piece of state lives in the DAO sessions. A fresh instance
 * therefore behaves the same as the one returned by shared().
 */
class NorteNixStorageManager {

    /**
     * Notifications storage
     * */

    fun updateLocalNorteNixNotification(notification: NorteNixNotification) {
        NorteNixDaoCore.updateEntity(notification)
    }

    /**
     * Inserts only notifications whose id is not stored yet. Existing rows are never updated here,
     * even when the incoming copy differs.
     */
    fun updateLocalNorteNixNotificationData(notifications: List<NorteNixNotification>) {
        for (entity in notifications) {
            val tempEntity = NorteNixDaoCore.fetchEntityWithEntityID(NorteNixNotification::class.java, entity.id)
            if (tempEntity == null) {
                NorteNixDaoCore.createEntity(entity)
            }
        }
    }

    /**
     * Returns notifications newest first. The page is zero-based and the offset is page *
     * pageSize, so page 2 with pageSize 20 skips 40 rows and returns rows 41–60. Page 0 sets no
     * offset, and pageSize 0 sets no limit, so the defaults return every row.
     */
    fun getLocalNorteNixNotificationData(page: Int = 0, pageSize: Int = 0): List<NorteNixNotification> {
        val queryBuilder: QueryBuilder<NorteNixNotification> =
                NorteNixDaoCore.daoSession.queryBuilder(NorteNixNotification::class.java)
        queryBuilder.orderDesc(NorteNixNotificationDao.Properties.CreationDate)
        if (page > 0) {
            queryBuilder.offset(page * pageSize)
        }
        if (pageSize > 0) {
            queryBuilder.limit(pageSize)
        }
        return queryBuilder.list()
    }


    /**
     * These deletes span two sessions, NorteNixDaoCore and DebitCardDaoCore, and do not run in one
     * transaction. If one delete throws, the tables cleared before it stay empty.
     */
    fun clearLocalData() {
        // This covers every table this class writes, so a table added to this class also needs a
        // delete here.
        NorteNixDaoCore.daoSession.norteNixNotificationDao.deleteAll()
        NorteNixDaoCore.daoSession.dbTransactionDao.deleteAll()
        NorteNixDaoCore.daoSession.dbTransactionDetailsDao.deleteAll()
        NorteNixDaoCore.daoSession.dbPaymentRequestDao.deleteAll()
        NorteNixDaoCore.daoSession.norteNixMerchantMessageDao.deleteAll()
        NorteNixDaoCore.daoSession.chipInDatabaseModelDao.deleteAll()
        NorteNixDaoCore.daoSession.dbGiftEnvelopeDao.deleteAll()
        NorteNixDaoCore.daoSession.dbMerchantDao.deleteAll()
        DebitCardDaoCore.daoSession.dbDebitCardDao.deleteAll()
        NorteNixDaoCore.daoSession.frequentPaidContactDao.deleteAll()
        NorteNixDaoCore.daoSession.dbDisputeDao.deleteAll()
    }


    /**
     * Transactions storage
     * */


    fun saveTransaction(transactionVo: TransactionMainModel) {
        val dbMdoel = TransactionMainModel.convert(transactionVo)
        // Inserts without looking for an existing row first, unlike the upsert paths further down.
        NorteNixDaoCore.createEntity(dbMdoel)
    }


    /**
     * Deletes only rows whose FilterType equals the argument. In SQL a comparison with NULL is
     * never true, so a null argument deletes nothing.
     */
    fun deleteTransactionsList(filterType: String?) {
        val deleteQuery = NorteNixDaoCore.daoSession.queryBuilder(DBTransaction::class.java).where(
                DBTransactionDao.Properties.FilterType.eq(filterType)
        ).buildDelete()
        // Rows leave the database, but entities already loaded stay attached to greenDAO's
        // identity scope, so cached objects for them can still be returned.
        deleteQuery.executeDeleteWithoutDetachingEntities()
    }


    /**
     * A null filterType becomes "ALL" for both the delete and the inserts, so both steps hit the
     * same bucket. An empty list just clears that bucket. Each insert is a separate call, with no
     * shared transaction.
     */
    fun replaceTransactionsList(listItems: List<TransactionMainModel>, filterType: String?) {
        deleteTransactionsList(filterType ?: "ALL")

        listItems.forEach {
            NorteNixDaoCore.createEntity(TransactionMainModel.convertListingEntry(it, filterType ?: "ALL"))

        }
    }

    /**
     * Unlike replaceTransactionsList, this does not map null to "ALL". Rows saved under a null
     * filter are read back only by passing "ALL".
     */
    fun getTransactionsList(filterType: String?) : List<DBTransaction> {
        val queryBuilder: QueryBuilder<DBTransaction> = NorteNixDaoCore.daoSession.queryBuilder(DBTransaction::class.java)
        queryBuilder.where(
                DBTransactionDao.Properties.FilterType.eq(filterType)
        )
        queryBuilder.orderDesc(DBTransactionDao.Properties.TransactionDate)
        return queryBuilder.list()
    }

    /**
     * Several rows can share a TransactionId, because the save paths insert without removing older
     * ones. Sorting by TransactionDate descending and taking the first row makes the latest-dated
     * one win.
     */
    fun getTransactionById(transactionId: String): TransactionMainModel? {
        val queryBuilder: QueryBuilder<DBTransactionDetails> =
                NorteNixDaoCore.daoSession.queryBuilder(DBTransactionDetails::class.java)
        queryBuilder.orderDesc(DBTransactionDetailsDao.Properties.TransactionDate)
        val entity =
                queryBuilder.where(DBTransactionDetailsDao.Properties.TransactionId.eq(transactionId)).list().firstOrNull()
                        ?: return null
        return TransactionMainModel.convert(entity)
    }


    fun getOnlineTransactionStatus(transactionId: String?): VerifyCardTransactionStatus? {
        val queryBuilder: QueryBuilder<DBTransactionDetails> =
                NorteNixDaoCore.daoSession.queryBuilder(DBTransactionDetails::class.java)
        queryBuilder.orderDesc(DBTransactionDetailsDao.Properties.TransactionDate)

        val entity =
                queryBuilder.where(DBTransactionDetailsDao.Properties.TransactionId.eq(transactionId)).list().firstOrNull()
                        ?:
                        return null

        // The stored json string is decoded as VerifyCardTransactionStatus. Gson returns null when
        // that string is null.
        return Gson().fromJson(entity.json, object : TypeToken<VerifyCardTransactionStatus>() {}.type)
    }

    fun saveOnlineTransactionStatus(transactionVo: VerifyCardTransactionStatus?) {
        val json = Gson().toJson(transactionVo)
        // The key is the current time in milliseconds, so every call adds a new row rather than
        // replacing one. When transactionVo or its transactionId is null, Kotlin's nullable
        // toString() stores the text "null" as the TransactionId.
        NorteNixDaoCore.createEntity(DBTransactionDetails(
                System.currentTimeMillis(),
                transactionVo?.transactionId .toString(),
                transactionVo?.date,
                json
        ))
    }

    /**
     * The mapId is matched against the TransactionId column and the latest-dated row is chosen,
     * the same way as in getTransactionById.
     */
    fun getOneLinkBillByMapId(mapId: String) : OneLinkBill? {
        val queryBuilder: QueryBuilder<DBTransactionDetails> =
                NorteNixDaoCore.daoSession.queryBuilder(DBTransactionDetails::class.java)
        queryBuilder.orderDesc(DBTransactionDetailsDao.Properties.TransactionDate)

        val entity =
                queryBuilder.where(DBTransactionDetailsDao.Properties.TransactionId.eq(mapId)).list().firstOrNull()
                        ?: return null

        return OneLinkBill.convert(entity)
    }

    fun saveOneLinkBill(mapId: String, oneLinkBill: OneLinkBill)  {
        val dbMdoel = OneLinkBill.convert(mapId,oneLinkBill)
        NorteNixDaoCore.createEntity(dbMdoel)
    }

    /**
     * Payment Request storage
     * */

    fun savePaymentRequest(paymentRequest: PaymentRequest, filterType: FilterType?) {

        // This is an upsert by PaymentsRequestId. An existing row gets only its JSON replaced and
        // keeps its original FilterType. A new row stores filterType.toString(), so a null filter
        // is saved as the text "null".
        val queryBuilder: QueryBuilder<DBPaymentRequest> = NorteNixDaoCore.daoSession.queryBuilder(DBPaymentRequest::class.java)
        queryBuilder.where(DBPaymentRequestDao.Properties.PaymentsRequestId.eq(paymentRequest.id))
        val entity = queryBuilder.list().firstOrNull()
        if (entity != null) {
            val json = Gson().toJson(paymentRequest)
            entity.data = json
            NorteNixDaoCore.updateEntity(entity)
        } else {
            val json = Gson().toJson(paymentRequest)
            NorteNixDaoCore.createEntity(DBPaymentRequest(null, paymentRequest.id, json, filterType.toString()))
        }
    }

    fun savePaymentRequestList(paymentRequestList: List<PaymentRequest>, filterType: String) {

        // Ten is only the initial capacity; the list grows to fit any number of requests.
        val collection = ArrayList<DBPaymentRequest>(10)
        paymentRequestList.forEach {
            val json = Gson().toJson(it)
            val model = DBPaymentRequest(null, it.id, json, filterType)
            collection.add(model)
        }
        // The whole batch is written in one transaction. No existing rows for this filter are
        // deleted first, unlike saveDisputesList.
        NorteNixDaoCore.daoSession.dbPaymentRequestDao.insertOrReplaceInTx(collection)
    }

    /**
     * No ordering is set, so rows come back in whatever order SQLite returns them.
     */
    fun getPaymentRequestLists(filterType: String?): List<DBPaymentRequest> {
        val queryBuilder: QueryBuilder<DBPaymentRequest> = NorteNixDaoCore.daoSession.queryBuilder(DBPaymentRequest::class.java)
        queryBuilder.where(
                DBPaymentRequestDao.Properties.FilterType.eq(filterType)
        )
        return queryBuilder.list()

    }

    fun getPaymentRequestById(paymentRequestId: String): PaymentRequest? {
        val queryBuilder: QueryBuilder<DBPaymentRequest> = NorteNixDaoCore.daoSession.queryBuilder(DBPaymentRequest::class.java)
        queryBuilder.where(
                DBPaymentRequestDao.Properties.PaymentsRequestId.eq(paymentRequestId)
        )
        // When several rows share the id, only the first one SQLite returns is converted.
        val entity =  queryBuilder.list().firstOrNull() ?: return null
        return PaymentRequest.convert(entity)
    }

    /**
     * Disputes storage
     * */

    fun getDisputesLists(filterType: String?): List<DBDispute> {
        val queryBuilder: QueryBuilder<DBDispute> = NorteNixDaoCore.daoSession.queryBuilder(DBDispute::class.java)
        queryBuilder.where(
                DBDisputeDao.Properties.FilterType.eq(filterType)
        )
        // These rows are unordered, just like the payment-request listing.
        return queryBuilder.list()
    }

    fun deleteDisputesList(filterType: String) {
        val deleteQuery = NorteNixDaoCore.daoSession.queryBuilder(DBDispute::class.java).where(
                DBDisputeDao.Properties.FilterType.eq(filterType)
        ).buildDelete()
        // Matching rows are deleted while loaded entities stay in the identity scope, as in
        // deleteTransactionsList.
        deleteQuery.executeDeleteWithoutDetachingEntities()
    }

    fun saveDisputesList(disputesList: List<TicketItem>, filterType: String) {
        // The delete and the batch insert run as separate operations. If the insert fails, this
        // filter's bucket is left empty.
        deleteDisputesList(filterType)
        val collection = ArrayList<DBDispute>(10)
        disputesList.forEach {
            val json = Gson().toJson(it)
            // Each ticket is stored twice: its id as text for lookups, and the whole item as JSON.
            val model = DBDispute(null, it.ticket.ticketId.toString(), filterType, json)
            collection.add(model)
        }

        NorteNixDaoCore.daoSession.dbDisputeDao.insertOrReplaceInTx(collection)
    }

    /**
     * Merchant messages storage
     * */

    fun getMerchantMessages(botEntityId: String, lastMessageDate: Long? , pageSize: Int?): List<NorteNixMerchantMessage> {

        // Conditions passed to separate where calls are ANDed together. This returns one bot's
        // messages strictly newer than lastMessageDate, oldest first. For stored CreatedAt values
        // 100, 200 and 300, lastMessageDate 200 with pageSize 1 gives only 300. A null
        // lastMessageDate starts from the oldest message, and a null pageSize returns everything.
        val queryBuilder: QueryBuilder<NorteNixMerchantMessage> = NorteNixDaoCore.daoSession.queryBuilder(NorteNixMerchantMessage::class.java)
        queryBuilder.where(
                NorteNixMerchantMessageDao.Properties.BotEntityId.eq(botEntityId) )

        lastMessageDate?.let {
            queryBuilder.where( NorteNixMerchantMessageDao.Properties.CreatedAt.gt(lastMessageDate) )
        }
        queryBuilder.orderAsc(NorteNixMerchantMessageDao.Properties.CreatedAt)

        pageSize?.let { queryBuilder.limit(pageSize) }

        return queryBuilder.list()
    }

    fun deleteMerchantMessagesList() {
        // Clears messages for every bot, not just one botEntityId.
        NorteNixDaoCore.daoSession.norteNixMerchantMessageDao.deleteAll()
    }

    /**
     * Appends each message without checking whether it is already stored.
     */
    fun saveMerchantMessages(botMessages: List<BotMessage>) {
        for (botMessage in  botMessages) {
            NorteNixDaoCore.createEntity(NorteNixMerchantMessage.convert(botMessage))
        }
    }

    fun replaceMerchantMessages(listItems: List<BotMessage>) {
        // Wipes all bots' messages before inserting, so every other bot's cached messages are lost
        // as well.
        deleteMerchantMessagesList()
        listItems.forEach {
            NorteNixDaoCore.createEntity(NorteNixMerchantMessage.convert(it))
        }
    }


    /**
     * Chip In storage
     * */

    fun getChipInById(chipId: String): ChipInDetailResponse? {
        val queryBuilder: QueryBuilder<ChipInDatabaseModel> = NorteNixDaoCore.daoSession.queryBuilder(ChipInDatabaseModel::class.java)
        queryBuilder.where(
                ChipInDatabaseModelDao.Properties.ChipInId.eq(chipId))
        // Only the first matching row is converted; a missing row gives null.
        val model = queryBuilder.list().firstOrNull() ?: return null
        return ChipInDetailResponse.convert(model)
    }

    /**
     * This is an upsert by chipInId. An existing row has only its JSON data replaced, while a new
     * row is built by ChipInDatabaseModel.convert.
     */
    fun saveChipIn(chipIn: ChipInDetailResponse) {

        val queryBuilder: QueryBuilder<ChipInDatabaseModel> = NorteNixDaoCore.daoSession.queryBuilder(ChipInDatabaseModel::class.java)
        queryBuilder.where(
                ChipInDatabaseModelDao.Properties.ChipInId.eq(chipIn.chipInId) )
        val model = queryBuilder.list().firstOrNull()
        val jsonData = Gson().toJson(chipIn)
        if (model != null) {

            model.data = jsonData
            NorteNixDaoCore.updateEntity(model)

        } else {

            val chipInModel  = ChipInDatabaseModel.convert(chipIn)
            NorteNixDaoCore.createEntity(chipInModel)
        }
    }



    /**
     * Shared instance
     * */
    companion object {
        /**
         * Created once, when the companion object is initialised, and then returned by every call
         * to shared().
         */
        private val instance  = NorteNixStorageManager()

        fun shared(): NorteNixStorageManager {
            return instance
        }
    }



    /**
     * Gift envelopes storage
     * */

    fun getGiftEnvelopeById(envelopeId: String): DBGiftEnvelope? {
        val queryBuilder: QueryBuilder<DBGiftEnvelope> = NorteNixDaoCore.daoSession.queryBuilder(DBGiftEnvelope::class.java)
        queryBuilder.where(
                DBGiftEnvelopeDao.Properties.EnvelopeId.eq(envelopeId))
        // Returns the raw entity, with no conversion.
        return queryBuilder.list().firstOrNull()
    }

    /**
     * This is an upsert by envelopeId. An existing row keeps its key and gets the new value and
     * messageEntityID. A new row uses the current milliseconds as its key.
     */
    fun saveGiftEnvelope(gift: DBGiftEnvelope) {

        val queryBuilder: QueryBuilder<DBGiftEnvelope> = NorteNixDaoCore.daoSession.queryBuilder(DBGiftEnvelope::class.java)
        queryBuilder.where(
                DBGiftEnvelopeDao.Properties.EnvelopeId.eq(gift.envelopeId) )
        val model = queryBuilder.list().firstOrNull()
        if (model != null) {

            model.messageEntityID = gift.messageEntityID
            model.value = gift.value
            NorteNixDaoCore.updateEntity(model)

        } else {
            NorteNixDaoCore.createEntity( DBGiftEnvelope(        System.currentTimeMillis(),
                    gift.envelopeId, gift.value, gift.messageEntityID))
        }
    }


    ///////////////////////////////////////////////////
    ///////////////// Merchant ////////////////////////
    ///////////////////////////////////////////////////

    //frequent paid contact

    private fun getFrequentPaidContact(entityID: String): FrequentPaidContact? {
        // The first row matching the entity id, or null when none is stored.
        val queryBuilder: QueryBuilder<FrequentPaidContact> = NorteNixDaoCore.daoSession.queryBuilder(
            FrequentPaidContact::class.java
        )
        queryBuilder.where(
            FrequentPaidContactDao.Properties.EntityID.eq(entityID)
        )

        return queryBuilder.list().firstOrNull()
    }

    fun getFrequentPaidContacts(): List<FrequentPaidContact>? {
        val queryBuilder: QueryBuilder<FrequentPaidContact> = NorteNixDaoCore.daoSession.queryBuilder(
            FrequentPaidContact::class.java
        )
        // Sorts by payment count first, with the most recently updated contact winning ties, and
        // keeps at most seven.
        queryBuilder.orderDesc(FrequentPaidContactDao.Properties.PaidCount, FrequentPaidContactDao.Properties.UpdationDate)
        queryBuilder.limit(7)
        val data = queryBuilder.list();
        // Fewer than three contacts returns null, not a short list. With 2 stored contacts the
        // result is null, with 5 it is all 5, and with 10 it is the top 7.
        if (data == null || data.size < 3){
            return null
        }
        return data;
    }

    fun saveFrequentPaidContact(entityID: String) {
        val entity = getFrequentPaidContact(entityID)
        // A repeat payment increments paidCount and refreshes updationDate, which raises the
        // contact in getFrequentPaidContacts.
        if (entity != null) {
            entity.updationDate = System.currentTimeMillis()
            entity.paidCount = entity.paidCount + 1
            NorteNixDaoCore.updateEntity(
                entity
            )
        } else {
            // A first payment starts the count at 1, with creation and update dates both set to
            // the current time.
            val entity = FrequentPaidContact()
            entity.entityID = entityID
            entity.creationDate = System.currentTimeMillis()
            entity.updationDate = System.currentTimeMillis()
            entity.paidCount = 1

            NorteNixDaoCore.createEntity(
                entity)
        }
    }

    /**
     * A row is removed only when both its category and its filter type match.
     */
    private fun deleteMerchantsList(categoryId: String?, filterType: String?) {
        val deleteQuery = NorteNixDaoCore.daoSession.queryBuilder(DBMerchant::class.java).where(
                DBMerchantDao.Properties.AppCategory.eq(categoryId),
                DBMerchantDao.Properties.FilterType.eq(filterType)
        ).buildDelete()
        deleteQuery.executeDeleteWithoutDetachingEntities()
    }

    fun addMerchantsList(data: ListingResponse<ConsumerMerchantBranch>, categoryId: String, filterType: String) {
        // Rebuilds the (categoryId, filterType) bucket from the listing's records. Other buckets
        // are untouched.
        deleteMerchantsList(categoryId, filterType)
        val collection = ArrayList<DBMerchant>(10)
        data.recordList.forEach {
            val newModel = ConsumerMerchantBranch.convertListingEntry(it, categoryId, filterType)
            collection.add(newModel)
        }

        // Uses plain insertInTx rather than insertOrReplaceInTx, in one transaction for the whole
        // batch.
        NorteNixDaoCore.daoSession.dbMerchantDao.insertInTx(collection)
    }

    /**
     * Reads the same (category, filterType) bucket that addMerchantsList writes, with no ordering
     * set.
     */
    fun getMerchantsByCategory(category: String, filterType: String): List<DBMerchant> {
        val queryBuilder: QueryBuilder<DBMerchant> = NorteNixDaoCore.daoSession.queryBuilder(DBMerchant::class.java)
        queryBuilder.where(
                DBMerchantDao.Properties.AppCategory.eq(category),
                DBMerchantDao.Properties.FilterType.eq(filterType)
        )
        return queryBuilder.list()
    }
}
