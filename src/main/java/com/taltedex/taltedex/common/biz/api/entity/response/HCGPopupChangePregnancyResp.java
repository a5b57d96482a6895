/*
 * Popup text fields; isEmpty looks at content alone, so a title or button without content still
 * counts as empty.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import android.text.TextUtils;

public class HCGPopupChangePregnancyResp {
    public String id;
    public String title;
    public String content;
    public String button;

    public boolean isEmpty() {
        return TextUtils.isEmpty(content);
    }
}
