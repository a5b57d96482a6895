/*
 * Holds the More page's membership header: membership type, join tips, user name and a top banner
 * bean whose helpers read its state strings.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import android.text.TextUtils;

public class MoreMembership {
    public String membershipType;
    public String joinTips;
    public String userName;
    public MorePageTopBean morePageTop;

    public static class BannerImageContent {
        public String imageUrl;
        public String link;
        public String linkType;
    }

    public static class MorePageTopBean {
        public String id;
        public String bannerType;
        public String name;
        public String backgroundImage;
        public BannerImageContent bannerImageContent;
        public String descriptionText;
        public String buttonText;
        public String buttonState;
        public String identityType;

        /**
         * True only when bannerType is exactly BANNER; null gives false.
         */
        public boolean isBanner() {
            return TextUtils.equals("BANNER", bannerType);
        }

        /**
         * Checks buttonState, not bannerType, against the exact string ActiveStatus.
         */
        public boolean isActivity() {
            return TextUtils.equals("ActiveStatus", buttonState);
        }
    }
}
