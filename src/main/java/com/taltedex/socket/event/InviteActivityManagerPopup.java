/*
 * Mutable holder for invite activity popup settings: an anonymity flag, a distribution type, an
 * end time and a reward, each kept as given with no parsing.
 */
package com.taltedex.socket.event;

public class InviteActivityManagerPopup {

    /**
     * Boxed, so it stays null until set; a caller unboxing getAnonymous() into a boolean must
     * check for that first.
     */
    private Boolean isAnonymous;
    private String distributeType;
    private String endTime;
    private String reward;

    public Boolean getAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(Boolean anonymous) {
        isAnonymous = anonymous;
    }

    public String getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(String distributeType) {
        this.distributeType = distributeType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
