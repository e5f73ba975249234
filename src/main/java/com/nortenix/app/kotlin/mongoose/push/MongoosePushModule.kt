/*
 * Makes a new MongoosePushHandler the push handler of the shared network adapter when activate is
 * called.
 */
package com.nortenix.app.kotlin.mongoose.push

import co.weldania.core.session.NetworkManager

object MongoosePushModule {

    fun activate() {
        // Set the push handler
        val custom = MongoosePushHandler()
        NetworkManager.shared().a.push  = custom
    }

}
