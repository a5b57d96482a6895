package com.taltedex.taltedex.common.biz.api.entity.response;

/**
 * The fertility buddy shown on the home page and whether the user is bound to it. buddyId is null
 * when there is no buddy.
 */
public class HomeBuddyInfoResp {
    private String buddyId;
    private Boolean binding;
    private String nickName;
    private String userAvatar;
    private String aboutMe;

    public String getAboutMe() {
        return aboutMe;
    }

    public Boolean getBinding() {
        return binding;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
