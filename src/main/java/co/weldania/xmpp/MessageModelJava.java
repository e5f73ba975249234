/*
 * Holds one chat message as a data model whose body lives in a single raw string, text, that is
 * read and written as a JSON object. Reads go from text to jsonObject to json: getJSONObject
 * parses text on first use, getJSON copies its entries into a map, and both results are cached.
 * Every key lookup (valueForKey, stringForKey, doubleForKey) goes through that map. Writes by key
 * go the other way: setValueForKey puts into the parsed object, serializes it back into text and
 * clears both caches, so the next read parses again. The other fields are plain properties, filled
 * by a positional constructor, setters or the nested Builder, and status and type hold enum
 * ordinals.
 */
package co.weldania.xmpp;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.core.types.MessageType;

import com.google.gson.annotations.Expose;

import io.reactivex.annotations.NonNull;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageModelJava {

    @Expose
    private Long id;
    @Expose
    private Boolean read;
    @Expose
    private Integer type;
    @Expose
    private Integer status;
    @Expose
    private Long senderId;
    @Expose
    private Long threadId;
    @Expose
    private Long nextMessageId;
    @Expose
    private Long lastMessageId;
    @Expose
    private String entityID;
    private Date date;
    @Expose
    private String text;
    /**
     * Parsed form of text. getJSONObject builds it lazily, and setRawJSONPayload sets it back to
     * null whenever text changes.
     */
    private JSONObject jsonObject;
    /**
     * Map copy of jsonObject, built lazily by getJSON and cleared together with jsonObject when
     * text changes.
     */
    @Expose
    private HashMap<String, String> json;
    private co.weldania.core.dao.Thread thread;
    private User sender;
    private Message lastMessage;
    private Message nextMessage;
    private List readReceiptLinks;
    @Expose
    private Long interactionId;
    @Expose
    private long messageDateMs;
    @Expose
    private String sessionId;
    @Expose
    private long sessionStartedAt;
    @Expose
    private String senderName;
    @Expose
    private String senderEntityName;
    @Expose
    private String senderEntityID;
    @Expose
    private String threadCreatorEntityID;
    @Expose
    private String threadName;
    @Expose
    private String threadEntityID;

    // Tells if the model has been created from the REST API
    // Default false
    @Expose
    private boolean isFromRestApi;

    @Expose
    private int messageReceiptStatus = 0;

    @Expose
    private boolean isReciept = false;

    // Defines if the threads are private or public
    // Default PrivateGroup
    @Expose
    private int threadType = ThreadType.PrivateGroup;

    /**
     * userId becomes senderId and content becomes the raw payload text. The sender, thread-entity
     * and session fields stay null or zero, and threadType stays PrivateGroup.
     */
    public MessageModelJava(boolean isFromRestApi, Long id, String entityID, Date date, String content, Boolean read, Integer type, Integer status, Long userId, Long threadId, Long nextMessageId, Long lastMessageId) {
        this.isFromRestApi = isFromRestApi;
        this.id = id;
        this.read = read;
        this.type = type;
        this.status = status;
        this.senderId = userId;
        this.threadId = threadId;
        this.nextMessageId = nextMessageId;
        this.lastMessageId = lastMessageId;
        this.entityID = entityID;
        this.date = date;
        this.text = content;
    }

    /**
     * Returns the value only when the parsed JSON held it as a Double, otherwise 0.0. Example: a
     * value written by setValueForKey is always a String, so after setValueForKey("3.5", "lat")
     * this returns 0.0, and a missing key also gives 0.0.
     */
    public final Double doubleForKey(String key){
        Object value = valueForKey(key);
        return value instanceof Double ? (Double)value : 0.0;
    }

    public final Date getDate () {
        return date;
    }

    public final String getEntityID () {
        return entityID;
    }

    public final Long getId () {
        return id;
    }

    /**
     * Builds the map once and then returns the same cached instance until setRawJSONPayload clears
     * it. A key whose value cannot be read is logged and skipped instead of failing the whole
     * copy. With null or non-JSON text the map is empty.
     */
    public final HashMap<String, String> getJSON(){
        if (json == null) {
            json = new HashMap<>();

            JSONObject jsonObject = getJSONObject();
            Iterator<String> iterator = jsonObject.keys();

            while(iterator.hasNext()) {
                String key = iterator.next();
                try {
                    // Values are stored as-is, not only strings
                    ((Map) json).put(key, jsonObject.get(key));
                } catch (JSONException e) {
                    ChatSDK.logError(e);
                }
            }
        }
        return json;
    }

    /**
     * With null text, or a parse error (which is logged), the result is an empty object. That
     * empty fallback is cached, so a failed parse is not retried until text is replaced through
     * setRawJSONPayload.
     */
    public JSONObject getJSONObject() {
        if (jsonObject == null && text != null) {
            try {
                getRawJSONPayload();
                jsonObject = new JSONObject(text);
            }
            catch (Exception jsonException) {
                ChatSDK.logError(jsonException);
            }
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public final Long getLastMessageId () {
        return lastMessageId;
    }

    public long getMessageDateMs() {
        return messageDateMs;
    }

    public int getMessageReceiptStatus () {
        return messageReceiptStatus;
    }

    /**
     * status indexes MessageSendStatus.values(), in the form setMessageStatus writes it. Null maps
     * to None, and an index outside the enum's range makes the lookup throw
     * ArrayIndexOutOfBoundsException.
     */
    public final MessageSendStatus getMessageStatus () {
        return status != null ? MessageSendStatus.values()[status] : MessageSendStatus.None;
    }

    /**
     * The same ordinal rule applies to type and MessageType: null gives None, and an out-of-range
     * index throws.
     */
    public final MessageType getMessageType () {
        return type != null ?  MessageType.values()[type] :  MessageType.None;
    }

    public final Long getNextMessageId () {
        return nextMessageId;
    }

    /**
     * Returns text exactly as stored, which need not be valid JSON.
     */
    public final String getRawJSONPayload () {
        return text;
    }

    public final Boolean getRead () {
        return read;
    }

    public String getSenderEntityID () {
        return senderEntityID;
    }

    public String getSenderEntityName() {
        return senderEntityName;
    }

    public final Long getSenderId () {
        return senderId;
    }

    public String getSenderName () {
        return senderName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSessionStartedAt() {
        return sessionStartedAt;
    }

    public final Integer getStatus () {
        return status;
    }

    /**
     * Returns the whole payload, not its "text" key; getTextString reads that key.
     */
    public final String getText () {
        return getRawJSONPayload();
    }

    /**
     * Example: the payload {"text":"hi"} gives "hi", while a payload of plain hi fails to parse
     * and gives "".
     */
    public final String getTextString() {
        return stringForKey("text");
    }

    public String getThreadCreatorEntityID () {
        return threadCreatorEntityID;
    }

    public String getThreadEntityID () {
        return threadEntityID;
    }

    public final Long getThreadId () {
        return threadId;
    }

    public String getThreadName () {
        return threadName;
    }

    public int getThreadType () {
        return threadType;
    }

    public final Integer getType () {
        return type;
    }

    public final boolean isFromRestApi() {
        return isFromRestApi;
    }

    public boolean isReciept () {
        return isReciept;
    }

    /**
     * True when the current type equals any argument. With no arguments the result is false.
     */
    public final boolean messageTypeIs(MessageType... type){
        for (MessageType currentType : type) {
            if(getMessageType() == currentType){
                return true;
            }
        }
        return false;
    }

    public final void setDate (Date aDate) {
        date = aDate;
    }

    public final void setEntityID (String aEntityID) {
        entityID = aEntityID;
    }

    public final void setFromRestApi(boolean fromRestApi) {
        isFromRestApi = fromRestApi;
    }

    public final void setId (Long aId) {
        id = aId;
    }

    /**
     * Merges rather than replaces. jsonObject is cleared, then each non-null entry goes through
     * setValueForKey, which parses the existing text again, adds the key and rewrites text. Keys
     * already in text but absent from the map survive, and null values are skipped, so they cannot
     * remove a key. Each write clears json, so afterwards the map is rebuilt from text; the passed
     * map stays cached only when it is empty.
     */
    public final void setJSON(HashMap<String, String> json){
        this.json = json;
        jsonObject = null;

        for (String key : json.keySet()) {
            String value = json.get(key);
            if(value != null) {
                setValueForKey(value, key);
            }
        }
    }

    public final void setLastMessageId (Long aLastMessageId) {
        lastMessageId = aLastMessageId;
    }

    public void setMessageDateMs(long messageDateMs) {
        this.messageDateMs = messageDateMs;
    }

    public void setMessageReceiptStatus (int status) {
        messageReceiptStatus = status;
    }

    /**
     * Stores the ordinal that getMessageStatus indexes with; a null argument throws
     * NullPointerException on ordinal(), as does setMessageType.
     */
    public final void setMessageStatus (MessageSendStatus aStatus) {
        status = aStatus.ordinal();
    }

    public final void setMessageType (MessageType aType) {
        type = aType.ordinal();
    }

    public final void setNextMessageId (Long aNextMessageId) {
        nextMessageId = aNextMessageId;
    }

    /**
     * Every method that changes text after construction ends here. Clearing both caches is what
     * keeps getJSONObject and getJSON in step with the new payload.
     */
    public final void setRawJSONPayload(String content){
        text = content;
        jsonObject = null;
        json = null;
    }

    public final void setRead (Boolean aRead) {
        read = aRead;
    }

    public void setReciept (boolean reciept) {
        isReciept = reciept;
    }

    public void setSenderEntityID(String senderEntityID) {
        this.senderEntityID = senderEntityID;
    }

    public void setSenderEntityName (String entityName) {
        senderEntityName = entityName;
    }

    public final void setSenderId (Long aUserId) {
        senderId = aUserId;
    }

    public void setSenderName (String senderName) {
        this.senderName = senderName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionStartedAt(long sessionStartedAt) {
        this.sessionStartedAt = sessionStartedAt;
    }

    public final void setStatus (Integer aStatus) {
        status = aStatus;
    }

    /**
     * Replaces the whole payload, unlike setTextString, which writes only its "text" key.
     */
    public final void setText (String text) {
        setRawJSONPayload(text);
    }

    /**
     * Example: text {"text":"hi","x":"1"} becomes {"text":"yo","x":"1"}, with key order not
     * guaranteed. Plain text hi fails to parse, so the empty fallback is used and text becomes
     * {"text":"yo"}.
     */
    public final void setTextString(String text){
        setValueForKey(text, "text");
    }

    public void setThreadCreatorEntityID (String threadCreatorEntityId) {
        this.threadCreatorEntityID = threadCreatorEntityId;
    }

    public void setThreadEntityID(String threadEntityID) {
        this.threadEntityID = threadEntityID;
    }

    public final void setThreadId (Long aThreadId) {
        threadId = aThreadId;
    }

    public void setThreadName (String threadName) {
        this.threadName = threadName;
    }

    public void setThreadType (int threadType) {
        this.threadType = threadType;
    }

    public final void setType (Integer aType) {
        type = aType;
    }

    /**
     * Puts the value into the parsed object, serializes that object into text and, through
     * setRawJSONPayload, drops both caches. The value is always stored as a JSON string. If put
     * throws a JSONException, the exception is logged and text stays as it was.
     */
    public void setValueForKey(@NonNull String value, @NonNull String key) {
        try {
            jsonObject = getJSONObject();
            jsonObject.put(key, value);
            setRawJSONPayload(jsonObject.toString());
        } catch (JSONException e) {
            ChatSDK.logError(e);
        }
    }

    /**
     * Returns "" for a missing key or for a value that is not a String, such as a number or a
     * nested object.
     */
    public final String stringForKey(String key){
        Object value = valueForKey(key);
        return value instanceof String ? (String) value : "";
    }

    public final Object valueForKey(String key){
        return getJSON().get(key);
    }

    /**
     * Returns the cached map itself, not a copy. Changes made to it show up in later valueForKey
     * calls but never reach text, and they are lost once text is replaced.
     */
    public final HashMap values(){
        return getJSON();
    }

    /**
     * Copies the identity, flags, ids, date, text, sender and thread entity IDs, sender name and
     * receipt fields. json and jsonObject start null, so the payload is parsed from text on first
     * read, and threadType stays PrivateGroup.
     */
    public MessageModelJava(Builder builder) {
        this.isFromRestApi = builder.isFromRestApi;
        this.id = builder.id;
        this.read = builder.read;
        this.type = builder.type;
        this.status = builder.status;
        this.senderId = builder.senderId;
        this.threadId = builder.threadId;
        this.nextMessageId = builder.nextMessageId;
        this.lastMessageId = builder.lastMessageId;
        this.entityID = builder.entityID;
        this.date = builder.date;
        this.text = builder.text;
        this.senderEntityID = builder.senderEntityID;
        this.senderName = builder.senderName;
        this.threadEntityID = builder.threadEntityID;
        this.messageReceiptStatus = builder.messageReceiptStatus;
        this.isReciept = builder.isReceipt;
    }

    /**
     * Each setter stores one value and returns this so calls can chain. build may be called
     * repeatedly, and each call makes a new model from the current values.
     */
    public static class Builder{
        private boolean isFromRestApi;
        private Long id;
        private Boolean read;
        private Integer type;
        private Integer status;
        private Long senderId;
        private Long threadId;
        private Long nextMessageId;
        private Long lastMessageId;
        private String entityID;
        private Date date;
        private String text;
        private JSONObject jsonObject;
        private co.weldania.core.dao.Thread thread;
        private User sender;
        private Message lastMessage;
        private Message nextMessage;
        private List readReceiptLinks;
        private String senderEntityID;
        private String senderName;
        private String threadEntityID;
        private boolean isReceipt = false;
        private int messageReceiptStatus = 0;

        public Builder() {}

        public MessageModelJava build() {
            return new MessageModelJava(this);
    }

        public Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        public Builder setEntityID(String entityID) {
            this.entityID = entityID;
            return this;
        }

        public Builder setFromRestApi(boolean fromRestApi) {
            isFromRestApi = fromRestApi;
            return this;
        }

        public Builder setId(Long id) {
            this.id = id;
            return this;
        }
        public Builder setLastMessage(Message lastMessage) {
            this.lastMessage = lastMessage;
            return this;
        }

        public Builder setLastMessageId(Long lastMessageId) {
            this.lastMessageId = lastMessageId;
            return this;
        }

        public Builder setMessageReceiptStatus(int status) {
            this.messageReceiptStatus = status;
            return this;
        }

        public Builder setNextMessage(Message nextMessage) {
            this.nextMessage = nextMessage;
            return this;
        }

        public Builder setNextMessageId(Long nextMessageId) {
            this.nextMessageId = nextMessageId;
            return this;
        }

        public Builder setRead(Boolean read) {
            this.read = read;
            return this;
        }

        public Builder setReadReceiptLinks(List linkList) {
            this.readReceiptLinks = linkList;
            return this;
        }

        public Builder setReceipt (boolean isReceipt) {
            this.isReceipt = isReceipt;
            return this;
        }

        public Builder setSender(User sender) {
            this.sender = sender;
            return this;
        }

        public Builder setSenderEntityID(String senderEntityID) {
            this.senderEntityID = senderEntityID;
            return this;
        }

        public Builder setSenderId(Long senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setSenderName(String senderName) {
            this.senderName = senderName;
            return this;
        }

        public Builder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        /**
         * Sets the whole raw payload, not the "text" key inside it.
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setThread(co.weldania.core.dao.Thread thread) {
            this.thread = thread;
            return this;
        }
        public Builder setThreadEntityID(String threadEntityID) {
            this.threadEntityID = threadEntityID;
            return this;
        }
        public Builder setThreadId(Long threadId) {
            this.threadId = threadId;
            return this;
        }

        public Builder setType(Integer type) {
            this.type = type;
            return this;
        }
    }
}
