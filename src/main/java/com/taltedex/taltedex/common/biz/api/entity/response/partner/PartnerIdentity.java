/*
 * Describes a user's partner link through two mode codes kept as strings, owner, code and binding
 * flags, and the ids of both users. Every field is private with a getter and setter, and no method
 * ties one field to another.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.partner;

public class PartnerIdentity {

    // 0: single 模式 (本地只计算自己的)
    // 1: partner 模式 (本地无需计算)
    //  接受partnerid的数据
    private String dataMode;

    // 0: none 没有状态
    // 1：( 接受别人)request phases
    // 2：等待 (发送给别人) request phases
    private String partnerMode;

    /**
     * The boolean flags default to false until set; this one's setter is named setOwner and
     * assigns isOwner.
     */
    private boolean isOwner;

    private boolean hasCode;

    private String userId;

    private String partnerUserId;


    private boolean hasBinding;


    public String getDataMode() {
        return dataMode;
    }

    public String getPartnerMode() {
        return partnerMode;
    }

    public String getPartnerUserId() {

        return partnerUserId;

    }

    public String getUserId() {
        return userId;
    }

    public boolean isHasBinding() {
        return hasBinding;
    }

    public boolean isHasCode() {
        return hasCode;
    }

    public boolean isOwner() {
        return isOwner;
    }


    /**
     * Modes are strings, so compare them with equals against the code strings, never with ==.
     */
    public void setDataMode(String dataMode) {
        this.dataMode = dataMode;
    }

    public void setHasBinding(boolean hasBinding) {
        this.hasBinding = hasBinding;
    }

    public void setHasCode(boolean hasCode) {
        this.hasCode = hasCode;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setPartnerMode(String partnerMode) {
        this.partnerMode = partnerMode;
    }

    public void setPartnerUserId(String partnerUserId) {
        this.partnerUserId = partnerUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints only dataMode, partnerMode and isOwner; the user ids, hasCode and hasBinding are
        // left out of the text.
        return "PartnerIdentity{" +
                "dataMode='" + dataMode + '\'' +
                ", partnerMode='" + partnerMode + '\'' +
                ", isOwner=" + isOwner +
                '}';
    }
}
