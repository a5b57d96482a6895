/*
 * Models the home page layout: one HomeViewModule carries a field per possible module. Each module
 * is a nested bean, and most of them extend ViewModulesBean to inherit the shared title, button
 * and style fields, then add their own content lists. A field left null means that module was not
 * supplied. Several helper methods turn type or style strings into booleans with TextUtils.equals,
 * which is null-safe and case-sensitive, so a null or differently cased value reads as false.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class HomeViewModule extends ViewModulesBean {
    public BannerBean banner;

    public MBProductBean memberVO;
    public FertilityTestBean fertilityTest;
    public SlideImageBean slideImage;

    public BlogImageBean blogImage;

    /**
     * Plain boolean, so it is false when not set.
     */
    public boolean member;
    public MembershipReviewBean membershipReview;
    public VideoImageBean videoImage;
    /**
     * ecProduct and fertilityBuddy reuse VideoImageBean, so each module fills whichever of its
     * three lists applies and may leave the others null.
     */
    public VideoImageBean ecProduct;
    public VideoImageBean fertilityBuddy;

    public PolycysticOvarySyndromeBean polycysticOvarySyndrome;
    /**
     * Shares PolycysticOvarySyndromeBean with the field above, so isProV2 works for both.
     */
    public PolycysticOvarySyndromeBean taltedexPcosPro;
    public DailyInsightsBean myDailyInsights;
    public PregnancyContentBean pregnancyContentVO;
    public AAEBean aaeQaVO;
    public CommunityListBean communityListVO;
    public PregnancyStoryBean pregnancyStory;

    /**
     * Typed as the base class, so it carries only the shared module fields.
     */
    public ViewModulesBean prenatalAppointments;
    public PregnancySurveyBean pregnancySleepCheck;
    public PregnancySurveyBean pelvicFloorHealthCheck;

    public HomepageConceptionPlanBlogList conceptionPlanBlog;

    public BlogImageBean blogList;

    /**
     * Image entry with a link and link type; used as the custom image of an insights item.
     */
    public static class CustomImageBean extends ViewModulesBean{
        public String link;
        public String linkType;
        public String imageUrl;
    }

    /**
     * One daily-insights item holding a blog entry and a custom image; the code here does not
     * decide which of the two is filled.
     */
    public static class InsightsModuleBean extends ViewModulesBean{
        public BlogListBean blogInfo;
        public CustomImageBean customImage;
    }

    /**
     * The identifiers default to empty strings rather than null, so readers can use them without
     * null checks; the two flags default to false.
     */
    public static class ABTestAssignment {
        public boolean fromPreAssign; // Whether to get from preAssign
        public boolean fromSticky; // Whether to get from sticky
        public String experimentId = "";
        public String campaignId = "";
        public String variantId = "";
        public String layerId = "";
        public String domainId = "";
        public String domainGroupId = "";
    }

    public static  class CouponEntranceBean {
        public Boolean displayUnreadBadge;
        public Boolean enabled;
        public String iconUrl;
    }

    public static class BannerBean {
        public String type;
        public String bannerType;
        public String bannerUrl;
        public String bannerLink;
        public String bannerLinkType;
        public String width;
        public String height;
        public String effectiveEndTime;
        public String timeBackgroundHex;
        public String timeFontHex;
        /**
         * Stays null when the banner has no A/B assignment; check it before reading its ids.
         */
        public ABTestAssignment abTestAssignment = null;
        public boolean displayDiscountBadge;
        public CouponEntranceBean couponEntrance;
    }

    public static class AAEBean extends ViewModulesBean{
        public List<AAEListBean> askArticleVo;
    }

    public static class PregnancyContentBean {
        public int maximumOfRow;
    }

    public static class PolycysticOvarySyndromeBean extends ViewModulesBean{
        /**
         * pcosStyleType : STYLE2_FOUR_IMAGES
         */

        public String pcosStyleType;
        public String contentText;
        public String subtitleText;

        /**
         * True only for the exact value STYLE2_FOUR_IMAGES; null or any other value, including a
         * different case, gives false.
         */
        public boolean isProV2() {
            return TextUtils.equals("STYLE2_FOUR_IMAGES", pcosStyleType);
        }
    }

    public static class FertilityTestBean extends ViewModulesBean{
        public String bottomButtonDoneText;
        public String titleText;
        public String contentText;
    }

    public static class BlogImageBean extends ViewModulesBean{
       public List<BlogListBean> blogList;
       public String landingPageType;
       public String templateId;

    }

    public static class HomepageConceptionPlanBlogList{
        public List<BlogListBean> blogList;
        /**
         * Boxed, so null (not set) is distinct from false; unboxing a null would throw.
         */
        public Boolean displayBlogs;
    }

    public static class CommunityListBean extends ViewModulesBean{
        public int postsNum;
    }

    public static class MembershipReviewBean extends ViewModulesBean {
        public List<MembershipInfoListBean> membershipInfoList;
    }

    public static class MembershipInfoListBean {
        public String author;
        public String authorAvatar;
        public String comment;
        public int rating;
        public int sort;
    }

    public static class DailyInsightsBean extends ViewModulesBean{
        public String landingPageType;
        public String templateId;
        public String style;

        public List<InsightsModuleBean> dataList;
    }

    public static class MBProductBean extends ViewModulesBean {
        public String regularModuleId;
        public String freeModuleId;
        public MembershipInfoListBean membershipComment;

        /**
         * Left as an untyped map; the value types depend on the data and are not checked here.
         */
        public Map<String, Object> pageModulesVO;
    }

    public static class VideoImageBean extends ViewModulesBean {
        public List<VideoListBean> videoList;

        public List<ProductListDTO> rapidEducationList;

        public List<String> buddyIds;
    }

    public static class SlideImageBean extends ViewModulesBean{
        public String premiumButtonText;
        public boolean premiumDiscounts;
       public List<SlideImageListBean> slideImageList;
    }

    public static class SlideImageListBean {
        public String imageUrl;
        public String link;
        public String linkType;
        public String eventName;

        public String imagesWidth;
        public String imagesHeight;
    }

    public static class BlogListBean {
        public String id;
        public String type;
        public String videoDuration;
        public String title;
        public String contents;
        public String featuredImage;
        public String link;
        public String linkType;
        public String topicBlogCover;
        public boolean lockForMember;
        public boolean hideMemberLockIcon;

        /**
         * Compares type with VIDEO exactly; isCustom does the same with CUSTOM, so a type matches
         * at most one of them.
         */
        public boolean isVideo() {
            return TextUtils.equals("VIDEO", type);
        }

        public boolean isCustom() {
            return TextUtils.equals("CUSTOM", type);
        }

        /**
         * Shows the lock only for locked content whose icon is not hidden: lockForMember true with
         * hideMemberLockIcon false gives true, and any other pair gives false.
         */
        public boolean shouldShowMemberLockIcon() {
            return lockForMember && !hideMemberLockIcon;
        }
    }

    public static class VideoListBean {
        public String id;
        public String link;
        public String topicVideoCover;
        public String title;
        public String videoDuration;
        public boolean horizontalScreen;

        public boolean lockForMember;
        public boolean hideMemberLockIcon;

        /**
         * Same lock-icon rule as BlogListBean.
         */
        public boolean shouldShowMemberLockIcon() {
            return lockForMember && !hideMemberLockIcon;
        }
    }

    public static class ProductListDTO{
        public String name;
        public String image;
        public String language;
        public String link;
        public String linkType;
        public String banner;
    }

    public static class AAEListBean {
        public String id;
        public String authorId;
        public String question;
        public String answer;
        public String type;
        /**
         * Each tag carries an id, the stored tag and a separate displayTag meant for showing.
         */
        public List<TagsBean> tags;
        public List<String> answerPictures;

        public String authorName;
        public String authorAvatar;

        public static class TagsBean {
            public String id;
            public String tag;
            public String displayTag;
        }
    }

    public static class PregnancyStoryBean extends ViewModulesBean{
        public List<StoryListDTO> storyList;
    }

    /**
     * Mixes private fields behind accessors with a public name field; name has no accessor, so
     * callers read it directly.
     */
    public static class StoryListDTO{
        private String title;
        private String avatarUrl;
        private String link;

        public String name;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class PregnancySurveyBean extends ViewModulesBean{
        public String contentText;
        public String style;
        public String subtitleText;

        /**
         * Matches only the exact string Style2; "style2" or "STYLE2" return false because the
         * comparison is case-sensitive.
         */
        public boolean isStyle2() {
            return TextUtils.equals("Style2",style);
        }
    }
}
