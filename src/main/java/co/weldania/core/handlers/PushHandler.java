package co.weldania.core.handlers;

import co.weldania.core.dao.Message;

/**
 * Subscribes to or leaves named push channels, and sends a push for a message.
 */
public interface PushHandler {

    void subscribeToPushChannel(String channel);

    void unsubscribeToPushChannel(String channel);

    void pushForMessage(Message message);
}
