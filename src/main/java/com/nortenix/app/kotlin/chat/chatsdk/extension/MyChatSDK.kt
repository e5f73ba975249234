/*
 * Sets up the shared ChatSDK singleton from a Configuration, picks the UI and network back ends,
 * and turns on app-background monitoring. All state lives on shared(); MyChatSDK only adds this
 * static entry point. The order matters: the context and config are stored first, because the
 * database init and the module activation both read shared().context().
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import android.content.Context
import co.weldania.core.base.BaseNetworkAdapter
import co.weldania.core.dao.DaoCore
import co.weldania.core.error.ChatSDKException
import co.weldania.core.interfaces.InterfaceAdapter
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.Configuration
import co.weldania.core.session.InterfaceManager
import co.weldania.core.session.MethodArgument
import co.weldania.core.session.NetworkManager
import co.weldania.core.utils.AppBackgroundMonitor
import java.lang.ref.WeakReference

class MyChatSDK : ChatSDK() {
    companion object {
        @Throws(ChatSDKException::class)
        fun initialize(
            config: Configuration,
            interfaceAdapter: InterfaceAdapter?,
            networkAdapter: BaseNetworkAdapter?
        ): ChatSDK {
            // Wraps the config's context in a new WeakReference; if the config's reference is
            // already cleared, the stored one holds null.
            shared().context = WeakReference(config.context.get())
            shared().config = config

            // Init the database
            DaoCore.init(shared().context())

            // If an interface adapter is provided, use it. Otherwise, use the in-built UI
            if (interfaceAdapter != null) {
                // A given adapter goes straight into the manager; otherwise the
                // "UserInterfaceModule" is activated by name, and its "activate" method gets the
                // context.
                InterfaceManager.shared().a = interfaceAdapter
            } else {
                shared().activateModule(
                    "UserInterfaceModule",
                    "activate",
                    MethodArgument(Context::class.java, shared().context())
                )
            }

            // Same choice for networking: a given adapter is used as-is; otherwise the
            // "FirebaseModule" is activated.
            if (networkAdapter != null) {
                NetworkManager.shared().a = networkAdapter
            } else {
                shared().activateModule("FirebaseModule", "activate")
            }

            AppBackgroundMonitor.shared().setEnabled(true)

            // Returns the shared ChatSDK instance, not a new MyChatSDK.
            return shared()
        }


    }
}
