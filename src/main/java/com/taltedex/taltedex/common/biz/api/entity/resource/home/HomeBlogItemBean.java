/*
 * Public fields for one home blog item, with no accessors or checks; strings start null, viewCount
 * 0, flags false.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource.home;

public class HomeBlogItemBean {

    public String id;

    public String title;

    public String content;

    public String topicBlogCover;

    public int viewCount;

    public String featuredImage;

    //发布时间
    public String publishedTime;

    public boolean lockForMember;

    public boolean hideMemberLockIcon;
}
