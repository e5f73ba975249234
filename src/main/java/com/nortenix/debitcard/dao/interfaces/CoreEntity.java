package com.nortenix.debitcard.dao.interfaces;

/**
 * this interface is for entities which have a singular unique identifier
 */
public interface CoreEntity {

    /**
     * Returns the one identifier that uniquely names this entity.
     */
    String getEntityID();

    void setEntityID(String entityID);
}
