package co.weldania.core.interfaces;

/**
 * An entity stored through DaoCore, identified by its entity ID.
 */
public interface CoreEntity {

    String getEntityID();

    void setEntityID(String entityID);
}
