/*
 * Declares a playback contract for banner video views, from preparing a source to releasing it.
 */
package sm.widget.banner.view;

public interface BannerVideoView {

    void prepare(String url);

    void start();

    void pause();

    void release();
}
