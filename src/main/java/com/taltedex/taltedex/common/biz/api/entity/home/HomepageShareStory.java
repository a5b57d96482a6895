/*
 * Holds a shareable story; isEmpty is true when either content or url is null or empty.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import android.text.TextUtils;

public class HomepageShareStory {
    public String content;
    public String url;

    public boolean isEmpty() {
        return TextUtils.isEmpty(content) || TextUtils.isEmpty(url);
    }
}
