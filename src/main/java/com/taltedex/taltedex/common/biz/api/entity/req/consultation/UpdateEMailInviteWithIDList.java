/*
 * Links one invite id to a list of ids, both given to the constructor.
 */
package com.taltedex.taltedex.common.biz.api.entity.req.consultation;

import java.util.List;

public class UpdateEMailInviteWithIDList {
    private List<String> ids;
    private String inviteId;

    /**
     * The list is stored by reference, so later changes to the caller's list show up in this
     * request.
     */
    public UpdateEMailInviteWithIDList(String inviteId, List<String> ids) {
        this.inviteId = inviteId;
        this.ids = ids;
    }

    public List<String> getIds() {
        return this.ids;
    }

    public String getInviteId() {
        return this.inviteId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }
}
