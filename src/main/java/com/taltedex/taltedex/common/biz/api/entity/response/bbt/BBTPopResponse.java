/*
 * Public text, image and video fields for a pop-up, and isYoutube, which reads videoType.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.bbt;

import android.text.TextUtils;

public class BBTPopResponse {
    public String title;
    public String content;
    public String imageUrl;
    public String videoUrl;
    public String watchBtn;
    public String videoType;

    /**
     * TextUtils.equals is null-safe and case-sensitive, so a null videoType or "youtube" gives
     * false.
     */
    public boolean isYoutube() {
        return TextUtils.equals("Youtube", videoType);
    }
}
