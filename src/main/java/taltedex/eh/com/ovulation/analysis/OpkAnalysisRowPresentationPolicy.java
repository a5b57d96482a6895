/*
 * Maps a type code and a gallery-v2 flag to one of three fixed row presentations. Each
 * presentation bundles a view type, a layout resource, a view-holder kind, an image scale and a
 * sliding width. resolve returns LEGACY for types outside OpkHistoryAnalysisPolicy's target set;
 * otherwise it returns GALLERY_V2 when the flag is on and ANALYSIS when it is off. A separate
 * helper decides whether a divider follows a row.
 */
package taltedex.eh.com.ovulation.analysis;

import taltedex.eh.com.ovulation.AppResourceIds;

public final class OpkAnalysisRowPresentationPolicy {
    private OpkAnalysisRowPresentationPolicy() {
    }

    public enum ImageScale {
        CENTER_CROP,
        FIT_CENTER
    }

    public enum LayoutKind {
        LEGACY(AppResourceIds.layout.ovulation_lh_item),
        ANALYSIS(AppResourceIds.layout.ovulation_lh_analysis_item),
        GALLERY_V2(AppResourceIds.layout.ovulation_lh_gallery_item);

        private final int layoutResId;

        LayoutKind(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public final int getLayoutResId() {
            return this.layoutResId;
        }
    }

    public enum Presentation {
        /**
         * View types 0, 1 and 2 are distinct for each constant. All three use CENTER_CROP, and
         * only GALLERY_V2 has a sliding width of 0 instead of 16.
         */
        LEGACY(0, LayoutKind.LEGACY, ViewHolderKind.LEGACY, ImageScale.CENTER_CROP, 16),
        ANALYSIS(1, LayoutKind.ANALYSIS, ViewHolderKind.ANALYSIS, ImageScale.CENTER_CROP, 16),
        GALLERY_V2(2, LayoutKind.GALLERY_V2, ViewHolderKind.GALLERY_V2, ImageScale.CENTER_CROP, 0);

        private final int viewType;
        private final LayoutKind layoutKind;
        private final int slidingScreenWidth;
        private final ViewHolderKind viewHolderKind;
        private final ImageScale imageScale;

        Presentation(int viewType, LayoutKind layoutKind, ViewHolderKind viewHolderKind, ImageScale imageScale, int slidingScreenWidth) {
            this.viewType = viewType;
            this.layoutKind = layoutKind;
            this.viewHolderKind = viewHolderKind;
            this.imageScale = imageScale;
            this.slidingScreenWidth = slidingScreenWidth;
        }

        /**
         * Delegates to the layout kind, so each resource id is stored in one place only.
         */
        public final int getLayoutResId() {
            return this.layoutKind.getLayoutResId();
        }

        public final ImageScale getImageScale() {
            return this.imageScale;
        }

        public final LayoutKind getLayoutKind() {
            return this.layoutKind;
        }

        public final int getSlidingScreenWidth() {
            return this.slidingScreenWidth;
        }

        public final ViewHolderKind getViewHolderKind() {
            return this.viewHolderKind;
        }

        public final int getViewType() {
            return this.viewType;
        }
    }

    public enum ViewHolderKind {
        LEGACY,
        ANALYSIS,
        GALLERY_V2
    }

    /**
     * Example: type 4 with the flag on gives GALLERY_V2, and type 4 with it off gives ANALYSIS.
     * Type 2 gives LEGACY whatever the flag.
     */
    public static Presentation resolve(boolean galleryV2Enabled, int type) {
        if (!OpkHistoryAnalysisPolicy.isTargetType(type)) {
            return Presentation.LEGACY;
        }
        if (galleryV2Enabled) {
            return Presentation.GALLERY_V2;
        }
        return Presentation.ANALYSIS;
    }

    public static boolean shouldShowDividerAfterRow(int position, int count, boolean legacyHideDivider) {
        // True only for a non-negative position before the last row, and only when the legacy flag
        // does not hide dividers. With count 3, positions 0 and 1 get a divider and 2 does not; a
        // count of 0 or 1 gives none.
        return position >= 0 && position < count - 1 && !legacyHideDivider;
    }
}
