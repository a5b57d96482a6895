/*
 * Holds one webinar: theme, live and replay links with a link type, start time and status as text,
 * member flags and its speakers.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import java.util.List;

public class HomeWebinarResp{
    public String theme;
    public String linkType;
    public String link;
    public String replayLink;
    public String startingTime;
    public String status;
    public boolean member;
    public boolean mustBeMember;
    public String id;
    public List<SpeakersBean> speakers;

    public static class SpeakersBean{
        public String displayName;
        public String doctorUserId;
        public String displayAvatar;
    }
}
