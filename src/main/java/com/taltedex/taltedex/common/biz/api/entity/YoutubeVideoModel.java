package com.taltedex.taltedex.common.biz.api.entity;

import java.util.List;

/**
 * One video of a playlist page. Any text field may be null.
 */
public class YoutubeVideoModel {
    private String videoId;
    private String title;
    private List<String> thumbnails;
    private long viewCount;
    private String videoDuration;
    private boolean lockForMember;

    public boolean getLockForMember() {
        return lockForMember;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getViewCount() {
        return viewCount;
    }
}
