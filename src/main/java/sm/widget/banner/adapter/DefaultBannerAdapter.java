package sm.widget.banner.adapter;

/**
 * The adapter a banner picks for {@link sm.widget.banner.model.DefaultItemModel} pages.
 */
public class DefaultBannerAdapter extends GlideBannerAdapter {
}
