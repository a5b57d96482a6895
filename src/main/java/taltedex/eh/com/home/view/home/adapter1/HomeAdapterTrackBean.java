/*
 * Mutable holder of tracking strings; every field is public, and each constructor fills a
 * different subset, leaving the rest null.
 */
package taltedex.eh.com.home.view.home.adapter1;

public class HomeAdapterTrackBean {
    public String pvTrack;
    public String clickTrack;
    public String moreTrack;
    public String fmId;

    public String bottomBtnClick;

    public String communityListLike;
    public String communityListViewMore;

    public HomeAdapterTrackBean(String pvTrack) {
        this.pvTrack = pvTrack;
    }

    /**
     * Fluent setter that returns this, so it can be chained onto any constructor call.
     */
    public HomeAdapterTrackBean setFmId(String fmId) {
        this.fmId = fmId;
        return this;
    }

    public HomeAdapterTrackBean(String pvTrack, String clickTrack, String moreTrack) {
        this.pvTrack = pvTrack;
        this.clickTrack = clickTrack;
        this.moreTrack = moreTrack;
    }

    public HomeAdapterTrackBean(String pvTrack, String clickTrack, String moreTrack, String bottomBtnClick) {
        this.pvTrack = pvTrack;
        this.clickTrack = clickTrack;
        this.moreTrack = moreTrack;
        this.bottomBtnClick = bottomBtnClick;
    }

    /**
     * Sets the two community list fields but leaves bottomBtnClick null.
     */
    public HomeAdapterTrackBean(String pvTrack, String clickTrack, String moreTrack, String communityListLike, String communityListViewMore) {
        this.pvTrack = pvTrack;
        this.clickTrack = clickTrack;
        this.moreTrack = moreTrack;
        this.communityListLike = communityListLike;
        this.communityListViewMore = communityListViewMore;
    }
}
