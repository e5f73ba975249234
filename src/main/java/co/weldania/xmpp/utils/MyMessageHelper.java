/*
 * Converts a stored Message into a MessageModelJava and serializes it with Gson. toMessageModel
 * copies the message's columns, its sender and thread details, and every key of its JSON payload
 * into the model; getSerializedJson wraps that one model in a list and emits it as JSON.
 */
package co.weldania.xmpp.utils;

import co.weldania.core.dao.Message;
import co.weldania.core.types.MessageType;
import co.weldania.xmpp.MessageModelJava;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class MyMessageHelper {
    private static final String TAG = "MyMessageHelper";

    public MyMessageHelper() {
    }

    public static String getSerializedJson(Message message) {
        Timber.tag(TAG).v("getSerializedJson()");
        Timber.tag(TAG).v("messageDate %s", message.getDate().toString());
        List<MessageModelJava> list = new ArrayList();
        list.add(toMessageModel(message));
        // The result is a JSON array with a single element, and only fields marked with Gson's
        // @Expose annotation are written.
        return (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create().toJson(list);
    }

    public static MessageModelJava toMessageModel(Message message) {
        // The message needs a non-null date, thread and sender, whose getters are dereferenced
        // here and in the logging above.
        MessageModelJava model = (new MessageModelJava.Builder())
                .setFromRestApi(false)
                .setId(message.getId())
                .setEntityID(message.getEntityID())
                .setDate(message.getDate())
                .setRead(message.getRead())
                .setType(message.getType())
                .setStatus(message.getStatus())
                .setSenderId(message.getSenderId())
                .setThreadId(message.getThreadId())
                .setNextMessageId(message.getNextMessageId())
                .setLastMessageId(message.getLastMessageId())
                .setThreadEntityID(message.getThread().getEntityID())
                .setSenderEntityID(message.getSender().getEntityID())
                .setSenderName(message.getSender().getName())
                .setReceipt(false)
                .build();
        Iterator iterator = message.getJSON().keySet().iterator();

        // Copies each payload key into the model as a string; each value must be non-null, because
        // toString is called on it.
        while(iterator.hasNext()) {
            String next = (String)iterator.next();
            model.setValueForKey(message.valueForKey(next).toString(), next);
        }

        model.setThreadType(message.getThread().getType());
        model.setTextString(message.getTextString());
        // The date is stored twice: as a Date through setDate and here as epoch milliseconds.
        model.setMessageDateMs(message.getDate().getTime());
        model.setThreadName(message.getThread().getName());
        model.setThreadCreatorEntityID(message.getThread().getCreatorEntityId());
        // The session ID is copied only for bot messages.
        if (message.getMessageType() == MessageType.Bot) {
            model.setSessionId(message.getSessionId());
        }

        return model;
    }
}
