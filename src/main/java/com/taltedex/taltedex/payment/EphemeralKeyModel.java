/*
 * Carries the fields of an ephemeral key object through plain getters and setters, with a nested
 * type for its associated objects. Both the class and the nested type implement Serializable.
 */
package com.taltedex.taltedex.payment;

import java.io.Serializable;
import java.util.List;

public class EphemeralKeyModel implements Serializable
{

    /**
     * Because of the wildcard element type, code can read Associated_objects items from this list
     * but cannot add to it.
     */
    private List<? extends Associated_objects> associated_objects;
    /**
     * Boxed, like expires and livemode, so a missing value reads as null rather than 0 or false.
     */
    private Integer created;
    private Integer expires;
    private String id;
    private Boolean livemode;
    private String object;
    private String secret;


    public List<? extends Associated_objects> getAssociated_objects()
    {
        return associated_objects;
    }

    public Integer getCreated()
    {
        return created;
    }

    public Integer getExpires()
    {
        return expires;
    }

    public String getId() {
        return id;
    }

    public Boolean getLivemode() {
        return livemode;
    }

    public String getObject() {
        return object;
    }

    public String getSecret() {
        return secret;
    }

    public void setAssociated_objects(List<? extends Associated_objects> associated_objects)
    {
        this.associated_objects = associated_objects;
    }

    public void setCreated(Integer created)
    {
        this.created = created;
    }

    public void setExpires(Integer expires)
    {
        this.expires = expires;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLivemode(Boolean livemode) {
        this.livemode = livemode;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Static, so instances can be created and serialized without an outer EphemeralKeyModel.
     */
    public static class Associated_objects implements Serializable
    {
        private String id;

        private String type;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
