/*
 * Result of an anonymous sign-in: the anonymous and user ids, a new-user flag, a coupon page link,
 * redirect flags and a settings profile.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class RespAnonymousSignIn {
    public String anonymousId;
    public boolean newUser;
    public Profile profile;

    public String globalCouponPageLink;
    public String userId;

    //是否需要赠送购物优惠券
    public boolean gotoWelcomeKit;

    //是否需要跳转到会员落地页
    public boolean gotoMembershipPromotion;

    //是否需要展示本地页面
    public boolean localPath;

    /**
     * Profile numbers are primitive ints, so unset values are 0, never null.
     */
    public static class Profile {
        public String nickName;
        public String birthday;
        public String language;
        public int algorithmDataVersion;
        public int tempUnit;
        public int periodLen;
        public int cycleLen;
        public int frameSwitch;
        public int physiologyStatus;
        public int facebookGroupPopUp;

    }
}
