/*
 * Holds the three red-dot flags that MessageManager.gotoMessagePage sets and serializes with Gson
 * into the "messageRedDotJson" argument of the Flutter message page.
 */
package com.taltedex.taltedex.common.biz.utils.message;

/**
 * Gson writes these private fields under their own names, such as isHaveCommunityRedDot, so
 * renaming a field changes the key the page reads.
 */
public class MessageRedDotData {

    private boolean isHaveCommunityRedDot;
    private boolean isHaveNewMessageRedDot;
    private boolean isHaveChatMessageRedDot;

    public boolean isHaveChatMessageRedDot() {
        return isHaveChatMessageRedDot;
    }

    public boolean isHaveCommunityRedDot() {
        return isHaveCommunityRedDot;
    }

    public boolean isHaveNewMessageRedDot() {
        return isHaveNewMessageRedDot;
    }

    public void setHaveChatMessageRedDot(boolean haveChatMessageRedDot) {
        this.isHaveChatMessageRedDot = haveChatMessageRedDot;
    }

    public void setHaveCommunityRedDot(boolean haveCommunityRedDot) {
        this.isHaveCommunityRedDot = haveCommunityRedDot;
    }

    public void setHaveNewMessageRedDot(boolean haveNewMessageRedDot) {
        this.isHaveNewMessageRedDot = haveNewMessageRedDot;
    }

    @Override
    public String toString() {
        // Used for readable logs; it is not the format Gson produces.
        return "MessageRedDotData{" +
                "isHaveCommunityRedDot=" + isHaveCommunityRedDot +
                ", isHaveNewMessageRedDot=" + isHaveNewMessageRedDot +
                ", isHaveChatMessageRedDot=" + isHaveChatMessageRedDot +
                '}';
    }
}
