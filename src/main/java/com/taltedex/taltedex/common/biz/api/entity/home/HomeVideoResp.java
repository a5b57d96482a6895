/*
 * Holds one home video item with id, link, image URLs, title, duration text, view count and
 * orientation. getThumbs picks which image to show, preferring the original image over the
 * thumbnail.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import android.text.TextUtils;

public class HomeVideoResp {
    private String id;
    private String link;
    private String origImageUrl;
    private String thumbs;
    private String title;
    private String videoDuration;
    /**
     * Boxed, so it stays null when no count is set; unboxing it to int would then throw.
     */
    private Integer views;
    /**
     * Defaults to true, so an item counts as horizontal unless set to false.
     */
    private boolean horizontalScreen = true;

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getOrigImageUrl() {
        return origImageUrl;
    }

    public String getThumbs() {
        // A null or empty origImageUrl falls back to thumbs; e.g. origImageUrl "" and thumbs
        // "t.jpg" gives "t.jpg", while any non-empty origImageUrl wins.
        if (TextUtils.isEmpty(origImageUrl)){
            return thumbs;
        }
        return origImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public Integer getViews() {
        return views;
    }

    public boolean isHorizontalScreen() {
        return horizontalScreen;
    }

    public void setHorizontalScreen(boolean horizontalScreen) {
        this.horizontalScreen = horizontalScreen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOrigImageUrl(String origImageUrl) {
        this.origImageUrl = origImageUrl;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setViews(Integer views) {
        this.views = views;
    }
}
