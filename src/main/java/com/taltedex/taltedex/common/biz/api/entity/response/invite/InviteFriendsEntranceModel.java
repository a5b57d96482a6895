package com.taltedex.taltedex.common.biz.api.entity.response.invite;

/**
 * The share text and link of the invite friends entrance; text may be null.
 */
public class InviteFriendsEntranceModel {
    private String text;
    private String link;

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }
}
