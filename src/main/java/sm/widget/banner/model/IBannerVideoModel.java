package sm.widget.banner.model;

public interface IBannerVideoModel {

    /**
     * Whether the video starts by itself when its page is shown.
     */
    boolean isAutoPlay();
}
