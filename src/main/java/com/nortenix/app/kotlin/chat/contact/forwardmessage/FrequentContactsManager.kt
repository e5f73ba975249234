package com.nortenix.app.kotlin.chat.contact.forwardmessage

import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.FrequentThreads
import co.weldania.core.dao.FrequentThreadsDao
import co.weldania.core.dao.Thread

object FrequentContactsManager {

    /**
     * Counts one more message sent into the thread, so the threads written to most often come
     * first when forwarding.
     */
    fun incrementCount(thread: Thread?) {
        val entityId = thread?.entityID ?: return
        val frequent = DaoCore.getDaoSession().queryBuilder(FrequentThreads::class.java)
            .where(FrequentThreadsDao.Properties.ThreadEntityId.eq(entityId),
                FrequentThreadsDao.Properties.CreatorEntityId.eq(thread.creatorEntityId))
            .unique()
        if (frequent == null) {
            DaoCore.createEntity(FrequentThreads(null, entityId, thread.creatorEntityId, thread.type, 1L))
        } else {
            frequent.count = (frequent.count ?: 0L) + 1
            DaoCore.getDaoSession().update(frequent)
        }
    }
}
