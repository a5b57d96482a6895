/*
 * Holds one linked item, such as a banner, with an image, sort order and open type. It also
 * derives two values from its link. getDestModule takes the last path segment, and getLinkVersion
 * parses the fourth slash-separated piece as a number. Both give an empty or zero result unless
 * link starts with the fixed site prefix. Both cache what they derive in their fields, so a later
 * setLink to another matching link does not refresh a value already computed.
 */
package com.taltedex.taltedex.common.biz.api.entity.more;

import android.text.TextUtils;

public class MoreItem {
    private String destModule;
    private String image;
    private int imgResId;
    private String link;
    private int linkVersion;
    private int sort;
    private IntentType type;

    public String getDestModule() {
        // A missing or non-matching link also overwrites destModule with an empty string, so a
        // value given through setDestModule is discarded here.
        if (TextUtils.isEmpty(link) || !link.startsWith("https://site.example")) {
            destModule = "";
            return destModule;
        }
        // Derived only while empty. A nonempty value, whether computed earlier or set directly, is
        // returned unchanged.
        if (TextUtils.isEmpty(destModule)) {
            try {
                String url = link;
                // The fragment and the query are cut first so that a "/" inside them is not taken
                // as the start of the last segment.
                if (url.contains("#")) {
                    url = url.substring(0, url.indexOf("#"));
                }
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                destModule = url.substring(url.lastIndexOf("/") + 1);
                if (destModule.contains("?")) {
                    destModule = destModule.substring(0, destModule.indexOf("?"));
                }
            } catch (Exception e) {
                destModule = "";
            }
        }
        return destModule;
    }

    public String getImage() {
        return image;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getLink() {
        return link;
    }

    public int getLinkVersion() {
        if (TextUtils.isEmpty(link) || !link.startsWith("https://site.example")) {
            return 0;
        }
        // Zero or negative means not yet derived, so a positive value from setLinkVersion is kept
        // as is.
        if (linkVersion <= 0) {
            try {
                linkVersion = Integer.parseInt(link.split("/")[3]);
            } catch (Exception e) {
                linkVersion = 0;
            }
        }
        return linkVersion;
    }

    public int getSort() {
        return sort;
    }

    public IntentType getType() {
        return type;
    }

    public void setDestModule(String destModule) {
        this.destModule = destModule;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkVersion(int linkVersion) {
        this.linkVersion = linkVersion;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(IntentType type) {
        this.type = type;
    }
}
