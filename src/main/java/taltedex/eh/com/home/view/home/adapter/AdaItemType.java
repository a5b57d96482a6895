/*
 * Defines integer view-type codes for home adapter items; GAP is the base that GapAda increments
 * per instance, so its generated types start at 547.
 */
package taltedex.eh.com.home.view.home.adapter;

public interface AdaItemType {

    int CUTOMIZE_1 = 1;
    int CUTOMIZE_2 = 2;
    int CUTOMIZE_BANNER = 3;
    int CUTOMIZE_SLIDE = 4;
    int CUTOMIZE_LEFT_RIGHT = 5;

    int BLOG_1 = 6;
    int BLOG_2 = 7;
    int BLOG_BANNER = 8;
    int BLOG_SLIDE = 9;

    int COMMUNITY_1 = 10;
    int COMMUNITY_2 = 11;
    int COMMUNITY_BANNER = 12;
    int COMMUNITY_SLIDE = 13;

    int VIDEO_1 = 14;
    int VIDEO_2 = 15;
    int VIDEO_BANNER = 16;
    int VIDEO_SLIDE = 17;

    int BOTTOM_SHEET = 18;
    int TITLE = 19;

    int GAP = 546;
}
