package com.taltedex.taltedex.common.biz.api.entity.response.invite;

/**
 * Content of the invite friends popup and where its invite button leads.
 */
public class InviteFriendsDialogInfo {
    private String title;
    private String message;
    private String inviteWay;
    private int seq;
    private String activityPageLink;
    private boolean localPath;

    public String getActivityPageLink() {
        return activityPageLink;
    }

    public String getInviteWay() {
        return inviteWay;
    }

    public boolean isLocalPath() {
        return localPath;
    }

    public String getMessage() {
        return message;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }
}
