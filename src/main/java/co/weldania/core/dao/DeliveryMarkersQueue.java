/*
 * Holds one queued delivery-marker record as a mutable bean: a target entity ID, a message ID, a
 * thread ID, integer codes for message status, thread type, message type and success status, and a
 * message timestamp. The CoreEntity entity ID is mapped onto toEntityID, so
 * getEntityID/setEntityID and getToEntityID/setToEntityID read and write the same field.
 */
package co.weldania.core.dao;

import co.weldania.core.interfaces.CoreEntity;
import co.weldania.core.types.MessageSendStatus;

public class DeliveryMarkersQueue implements CoreEntity {

    private Long id;
    private String toEntityID;
    private int messageStatus;
    private String messageEntityID;
    /**
     * Starts at 1, which only the no-argument constructor keeps; the full constructor overwrites
     * it with whatever value is passed.
     */
    private int successStatus = 1;
    private int threadType;
    /**
     * Boxed Long, so it can be null; a caller that unboxes a null value into a long gets a
     * NullPointerException.
     */
    private Long messageDate;
    private int messageType;
    private String threadEntityID;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public DeliveryMarkersQueue(Long id, String toEntityID, int messageStatus, String messageEntityID, int successStatus, int threadType, Long messageDate, int messageType, String threadEntityID) {
        MessageSendStatus status = MessageSendStatus.Sending;
        this.id = id;
        this.toEntityID = toEntityID;
        this.messageStatus = messageStatus;
        this.messageEntityID = messageEntityID;
        this.successStatus = successStatus;
        this.threadType = threadType;
        this.messageDate = messageDate;
        this.messageType = messageType;
        this.threadEntityID = threadEntityID;
    }

    /**
     * Returns toEntityID, so a CoreEntity caller sees the recipient ID as this record's identity.
     */
    @Override
    public String getEntityID() {
        return toEntityID;
    }

    /**
     * Writes toEntityID, replacing the recipient ID that getToEntityID returns.
     */
    @Override
    public void setEntityID(String entityID) {
        this.toEntityID = entityID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToEntityID() {
        return toEntityID;
    }

    public void setToEntityID(String toEntityID) {
        this.toEntityID = toEntityID;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageEntityID() {
        return messageEntityID;
    }

    public void setMessageEntityID(String messageEntityID) {
        this.messageEntityID = messageEntityID;
    }

    public int getSuccessStatus() {
        return successStatus;
    }

    public void setSuccessStatus(int successStatus) {
        this.successStatus = successStatus;
    }

    public int getThreadType() {
        return threadType;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    public Long getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(Long messageDate) {
        this.messageDate = messageDate;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getThreadEntityID() {
        return threadEntityID;
    }

    public void setThreadEntityID(String threadEntityID) {
        this.threadEntityID = threadEntityID;
    }

    /**
     * References stay null and ints stay zero, except successStatus, which keeps its initial 1.
     */
    public DeliveryMarkersQueue() {
        MessageSendStatus status = MessageSendStatus.Sending;
    }
}
