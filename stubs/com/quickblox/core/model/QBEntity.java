// Stand-in for the QuickBlox SDK: base of the stored records.
package com.quickblox.core.model;

import java.io.Serializable;
import java.util.Date;

public class QBEntity implements Serializable {
    protected Integer id;
    protected Date createdAt;
    protected Date updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
