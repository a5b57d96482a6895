/*
 * Holds one More page module: a title, style and badge title plus its image entries. A
 * ModuleImageBean can be filled field by field, built as a default entry from a link, event name
 * and resource id, or built as a section title from a name alone.
 */
package com.taltedex.taltedex.common.biz.api.entity.home;

import android.text.TextUtils;

import java.util.List;

public class MoreModuleItem {
    public List<ModuleImageBean> moduleImage;
    public String moduleTitle;
    public String moduleStyle;
    public String moduleBadgeTitle;
    public boolean isPartnerBinding;

    public static class ModuleImageBean {
        public String content;
        public String bottomContent;
        public String dimensionRatio;
        public String height;
        public String width;
        /**
         * Private with no setter; in this code only the title constructor sets it.
         */
        private boolean isTitle;
        public String titleName;
        public String moduleImage;
        public String linkType;
        public String link;
        public String id;
        public boolean newFunctionTip;

        public boolean isDefault;
        public String eventName;
        public int resId;
        public String exposureName;
        public String fmCode;

        public boolean isTitle() {
            return isTitle;
        }

        public ModuleImageBean() {

        }

        public ModuleImageBean(String linkType, String link, String eventName, int resId) {
            // Delegates with a null fmCode, so the entry is still marked default.
            this(linkType, link, eventName, resId, null);
        }

        public ModuleImageBean(String linkType, String link, String eventName, int resId, String fmCode) {
            this.linkType = linkType;
            this.link = link;
            this.eventName = eventName;
            this.resId = resId;
            this.fmCode = fmCode;
            isDefault = true;
        }

        /**
         * Title entry: only titleName and isTitle are set, and isDefault stays false.
         */
        public ModuleImageBean(String titleName) {
            this.titleName = titleName;
            isTitle = true;
        }
    }

    /**
     * True only for the exact style PartnerFeather; this is separate from the isPartnerBinding
     * field.
     */
    public boolean isPartner() {
        return TextUtils.equals(moduleStyle, "PartnerFeather");
    }

}
