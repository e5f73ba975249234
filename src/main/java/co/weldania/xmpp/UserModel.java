/*
 * Plain mutable holder for a user's id, entity ID, authentication type, last-online date and
 * alias, with no logic beyond getters and setters.
 */
package co.weldania.xmpp;

import java.util.Date;

public class UserModel {

    private Long id;
    private String entityID;
    private Integer authenticationType;
    private Date lastOnline;
    private String alias;

    public String getAlias() {
        return this.alias;
    }

    public Integer getAuthenticationType() {
        return this.authenticationType;
    }

    public String getEntityID() {
        return this.entityID;
    }

    public Long getId() {
        return this.id;
    }

    public Date getLastOnline() {
        return this.lastOnline;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAuthenticationType(Integer authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastOnline(Date lastOnline) {
        this.lastOnline = lastOnline;
    }

    /**
     * All fields start null.
     */
    public UserModel() {
    }

    /**
     * Sets every field except alias, which stays null until setAlias is called.
     */
    public UserModel(Long id, String entityID, Integer authenticationType, Date lastOnline) {
        this.id = id;
        this.entityID = entityID;
        this.authenticationType = authenticationType;
        this.lastOnline = lastOnline;
    }
}
