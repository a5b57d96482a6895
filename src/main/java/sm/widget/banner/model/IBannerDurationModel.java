package sm.widget.banner.model;

public interface IBannerDurationModel {

    /**
     * How long the page stays, in milliseconds; 0 or less keeps the banner's interval.
     */
    int getDuration();
}
