/*
 * Sign-in result: user id, new-user and init flags, a coupon page link, and redirect and
 * local-page flags.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class RespUserSignIn {
    public String userId;
    public boolean newUser;
    public boolean init;

    public String globalCouponPageLink;

    //是否需要跳转到购物优惠券页
    public boolean gotoWelcomeKit;

    //是否需要跳转到会员落地页
    public boolean gotoMembershipPromotion;

    //是否需要展示本地页面
    public boolean localPath;
}
