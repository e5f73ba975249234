/*
 * Lets an entity expose and replace its string identifier.
 */
package com.nortenix.stickers.dao.interfaces;

public interface CoreEntity {

    public String getEntityID();

    public void setEntityID(String id);

}
