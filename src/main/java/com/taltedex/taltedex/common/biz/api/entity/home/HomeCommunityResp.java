/*
 * Wraps one community post with its author's details and offers flat accessors for showing it.
 * Each accessor reads straight through memberInfo or postInfo, so both must be set before any
 * accessor is called. A new PostInfo starts with an empty images list, so the image accessors work
 * when no images are given.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import java.util.Collections;
import java.util.List;

public class HomeCommunityResp {

    public MemberInfo memberInfo;
    public PostInfo postInfo;

    public String getPostContent() {
        return postInfo.content;
    }

    public String getPostId() {
        return postInfo.id;
    }

    public int getPostImageCount() {
        return postInfo.images.size();
    }

    /**
     * Returns the first image's url, or null when the list is empty; for example, with two images
     * it returns the url of the first.
     */
    public String getPostImageUrl() {
        if (postInfo.images.isEmpty()) {
            return null;
        }
        return postInfo.images.get(0).url;
    }

    /**
     * Returns publishTime, not publishDate; the two are kept as separate strings.
     */
    public String getPostTime() {
        return postInfo.publishTime;
    }

    public String getUserAvatar() {
        return memberInfo.avatar;
    }

    public String getUserName() {
        return memberInfo.name;
    }

    public static class PostInfo {

        public List<Image> images = Collections.emptyList();
        public int comments;
        public String id;
        public int likes;
        public boolean liked;
        public boolean anonymous;
        public String content;
        public String publishDate;
        public String publishTime;
    }

    public static class MemberInfo {
        public String avatar;
        public String memberType;
        public String name;
        public String role;
        public String type;
    }

    public static class Image {
        public String url;
    }
}
