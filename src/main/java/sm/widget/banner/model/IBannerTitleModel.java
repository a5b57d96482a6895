/*
 * Lets a banner page model supply its title as a string.
 */
package sm.widget.banner.model;

public interface IBannerTitleModel {

    String getTitle();
}
