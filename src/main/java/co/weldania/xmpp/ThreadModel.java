/*
 * Plain mutable holder for a chat thread's attributes, with no logic of its own: values go in
 * through one of three constructors or the setters and come back unchanged from the getters.
 */
package co.weldania.xmpp;

import java.util.Date;

public class ThreadModel {

    /**
     * Boxed fields start null when unset. creatorId and lastMessageId are primitive longs that
     * start at 0, so for them 0 cannot be told apart from a value that was never set.
     */
    private Long id;
    private String entityID;
    private String creatorEntityId;
    private Integer type;
    private Date creationDate;
    private Boolean hasUnreadMessages;
    private Boolean deleted;
    private String name;
    private String imageUrl;
    private String rootKey;
    private String apiKey;
    private long creatorId;
    private long lastMessageId;

    /**
     * Leaves every boxed field null and both long fields at 0.
     */
    public ThreadModel() {
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public Date getCreationDate() {
        return this.creationDate;
    }

    public String getCreatorEntityId() {
        return this.creatorEntityId;
    }

    public long getCreatorId() {
        return this.creatorId;
    }

    public Boolean getDeleted() {
        return this.deleted;
    }

    public String getEntityID() {
        return this.entityID;
    }

    public Boolean getHasUnreadMessages() {
        return this.hasUnreadMessages;
    }

    public Long getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Never null; returns 0 when no last message id was set.
     */
    public long getLastMessageId() {
        return this.lastMessageId;
    }

    public String getName() {
        return this.name;
    }

    public String getRootKey() {
        return this.rootKey;
    }

    public Integer getType() {
        return this.type;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreatorEntityId(String creatorEntityId) {
        this.creatorEntityId = creatorEntityId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public void setHasUnreadMessages(Boolean hasUnreadMessages) {
        this.hasUnreadMessages = hasUnreadMessages;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Takes a primitive, so passing a null Long here throws a NullPointerException on unboxing;
     * setCreatorId behaves the same way.
     */
    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRootKey(String rootKey) {
        this.rootKey = rootKey;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Sets only id; every other field keeps its default of null or 0.
     */
    public ThreadModel(Long id) {
        this.id = id;
    }

    /**
     * Assigns each field from the argument of the same name. Null is accepted for every boxed
     * argument, but not for the two long ones.
     */
    public ThreadModel(Long id, String entityID, String creatorEntityId, Integer type, Date creationDate, Boolean hasUnreadMessages, Boolean deleted, String name, String imageUrl, String rootKey, String apiKey, long creatorId, long lastMessageId) {
        this.id = id;
        this.entityID = entityID;
        this.creatorEntityId = creatorEntityId;
        this.type = type;
        this.creationDate = creationDate;
        this.hasUnreadMessages = hasUnreadMessages;
        this.deleted = deleted;
        this.name = name;
        this.imageUrl = imageUrl;
        this.rootKey = rootKey;
        this.apiKey = apiKey;
        this.creatorId = creatorId;
        this.lastMessageId = lastMessageId;
    }
}
