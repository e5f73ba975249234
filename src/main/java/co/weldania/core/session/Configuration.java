/*
 * Holds the SDK's tunable settings as public fields with defaults. They are built fluently through
 * the nested Builder, which writes into a single Configuration it creates up front. The settings
 * cover naming, push behaviour, display of empty chats, message batch size and the XMPP
 * connection.
 */
package co.weldania.core.session;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Settings of the chat SDK, made with its Builder.
 */
public class Configuration {

    /**
     * Weak so the configuration does not keep the Context alive. getContext returns the reference
     * itself, which callers must dereference and check for null.
     */
    public WeakReference<Context> context;
    public boolean debugModeEnabled = false;
    public String defaultNamePrefix = "ChatSDK";
    public boolean onlySendPushToOfflineUsers = false;
    public boolean resetPasswordEnabled = true;
    public boolean inboundPushHandlingEnabled = true;
    public boolean showEmptyChats = true;
    public boolean clientPushEnabled = false;
    /**
     * Set only through the setter below; the Builder has no method for it.
     */
    public int messagesToLoadPerBatch = 30;

    public String xmppDomain;
    public String xmppHostAddress;
    /**
     * 5222 is the standard XMPP client port, used unless xmpp() sets another.
     */
    public int xmppPort = 5222;
    public String xmppResource;
    /**
     * A free string rather than an enum, so an unrecognised mode is not rejected here.
     */
    public String xmppSecurityMode = "disabled";

    public WeakReference<Context> getContext() {
        return context;
    }

    public int getMessagesToLoadPerBatch() {
        return messagesToLoadPerBatch;
    }

    public void setMessagesToLoadPerBatch(int messagesToLoadPerBatch) {
        this.messagesToLoadPerBatch = messagesToLoadPerBatch;
    }

    public boolean getClientPushEnabled() {
        return clientPushEnabled;
    }

    public void setClientPushEnabled(boolean clientPushEnabled) {
        this.clientPushEnabled = clientPushEnabled;
    }

    public static class Builder {

        /**
         * Every Builder method changes this one instance, and build returns it without copying.
         * Calling a Builder method after build therefore still alters the returned configuration,
         * and calling build twice returns the same object.
         */
        private final Configuration config = new Configuration();

        public Builder(Context context) {
            config.context = new WeakReference<>(context);
        }

        public Builder debugModeEnabled(boolean enabled) {
            config.debugModeEnabled = enabled;
            return this;
        }

        public Builder defaultNamePrefix(String prefix) {
            config.defaultNamePrefix = prefix;
            return this;
        }

        public Builder onlySendPushToOfflineUsers(boolean value) {
            config.onlySendPushToOfflineUsers = value;
            return this;
        }

        public Builder resetPasswordEnabled(boolean enabled) {
            config.resetPasswordEnabled = enabled;
            return this;
        }

        public Builder setInboundPushHandlingEnabled(boolean enabled) {
            config.inboundPushHandlingEnabled = enabled;
            return this;
        }

        public Builder setShowEmptyChats(boolean show) {
            config.showEmptyChats = show;
            return this;
        }

        public Builder setXmppSecurityMode(String mode) {
            config.xmppSecurityMode = mode;
            return this;
        }

        /**
         * Sets all four connection fields together, storing nulls as given.
         */
        public Builder xmpp(String domain, String hostAddress, int port, String resource) {
            config.xmppDomain = domain;
            config.xmppHostAddress = hostAddress;
            config.xmppPort = port;
            config.xmppResource = resource;
            return this;
        }

        public Configuration build() {
            return config;
        }
    }
}
